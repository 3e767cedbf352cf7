/*
 * Opens the app's SQLite database under a name taken from its string table, at version
 * ProgramStore.DB_VERSION. For a new database it runs three stored SQL statements. When the stored
 * version is lower, it logs the old and new versions and runs the same creation statements again.
 * The string table uses the same position-keyed XOR scheme as AppSettings, with its own five key
 * values.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {
    private static final String[] strings;

    static {
        strings = new String[]{
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars(""))
        };
    }

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the database file. It
        // calls onCreate for a new file and onUpgrade when the stored version is lower.
        super(context, strings[7], null, ProgramStore.DB_VERSION);
    }


    // Reverses the five-value XOR applied to the string constants.
    private static String decodeChars(char[] chars) {
        // Same in-place XOR by position modulo 5 as in AppSettings, with this class's own key
        // values.
        int len = chars.length;
        for (int i = 0; len > i; i++) {
            int keyMod;
            switch (i % 5) {
                case 0:
                    keyMod = 44;
                    break;
                case 1:
                    keyMod = 45;
                    break;
                case 2:
                    keyMod = 54;
                    break;
                case 3:
                    keyMod = 65;
                    break;
                default:
                    keyMod = 38;
                    break;
            }
            chars[i] = (char) (keyMod ^ ((int) chars[i]));
        }
        return new String(chars).intern();
    }

    /**
     * A one-char input is first XORed with the position-4 key; other lengths pass through
     * unchanged.
     */
    private static char[] toKeyChars(String key) {
        char[] charKeys = key.toCharArray();
        if (charKeys.length == 1) {
            charKeys[0] = (char) (38 ^ ((int) charKeys[0]));
        }
        return charKeys;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs three table entries in a fixed order. A failing statement throws SQLException,
        // which ends creation at that point.
        db.execSQL(strings[5]);
        db.execSQL(strings[4]);
        db.execSQL(strings[6]);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int old_version, int new_version) {
        // The verbose log message is built from table fragments placed around the two version
        // numbers.
        Log.v(strings[0], strings[1] + old_version + strings[3] + new_version + strings[2]);
        onCreate(db);
    }
}
