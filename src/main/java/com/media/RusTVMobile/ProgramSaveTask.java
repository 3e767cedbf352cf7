/*
 * Background task that writes one channel's programs for a given date into SQLite. The constructor
 * copies the given list. doInBackground then inserts each program with one compiled statement
 * inside a single transaction, and returns true only if that transaction was marked successful.
 */
package com.media.RusTVMobile;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import com.media.RusTVMobile.base.Program;

import java.util.ArrayList;

class ProgramSaveTask extends AsyncTask<Void, Void, Boolean> {

    final ProgramStore store;

    private SQLiteDatabase database;
    private long channelId;
    private long date;
    private ArrayList<Program> programs;
    private final static String insertSql = decode(splitChars(""));

    public ProgramSaveTask(ProgramStore programStore, SQLiteDatabase databaseReference, long chId, long showtime, ArrayList<Program> progs) {
        super();
        this.store = programStore;

        this.database = databaseReference;
        this.channelId = chId;
        this.date = showtime;
        // Copying the list means later changes to the caller's list do not change the rows
        // written; when AppUtils.flowFlag is true, only the first program is copied.
        this.programs = new ArrayList<Program>();
        for (Program p : progs) {
            programs.add(p);
            if (AppUtils.flowFlag)
                break;
        };
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        SQLiteStatement insertDefinition = null;
        try {
            // One transaction makes the inserts all-or-nothing. setTransactionSuccessful is
            // reached only after every row has executed, and otherwise endTransaction in finally
            // rolls back.
            database.beginTransaction();
                // The SQL is compiled once and rebound for each row; all six bindings are set
                // again before each execute.
                insertDefinition = database.compileStatement(insertSql);
                for (final Program p : programs) {
                    try {
                        insertDefinition.bindLong(1, this.channelId);
                        insertDefinition.bindLong(2, this.date);
                        insertDefinition.bindLong(3, p.getStartTime());
                        insertDefinition.bindLong(4, p.getEndTime());
                        // Title and subtitle go through ProgramStore.escapeSql before they are
                        // bound.
                        insertDefinition.bindString(5, ProgramStore.escapeSql(this.store, p.getTitle()));
                        insertDefinition.bindString(6, ProgramStore.escapeSql(this.store, p.getSubtitle()));
                        insertDefinition.execute();

                    } catch (Exception e1) {
                        // Rethrown to the outer catch, which prints the stack trace and returns
                        // false, so the transaction is rolled back.
                        throw e1;
                    }

                    // Returning false here skips setTransactionSuccessful, so finally rolls back
                    // the row just inserted.
                    if (AppUtils.flowFlag)
                        return false;
                }
            database.setTransactionSuccessful();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The statement is closed before the transaction ends, on every path; it stays null if
            // compiling failed.
            if (insertDefinition != null)
                insertDefinition.close();
            database.endTransaction();
        }

    }

    private static String decode(char[] buffer) {
        for (int x = 0, len = buffer.length; len>x; x++) {
            // Each char is XORed with one of five keys chosen by its index modulo 5, and the
            // result is interned.
            switch (x % 5) { case 0: buffer[x] = (char) (buffer[x] ^ (char)64); break; case 1: buffer[x] = (char) (buffer[x] ^ (char)92); break; case 2: buffer[x] = (char) (buffer[x] ^ (char)104); break; case 3: buffer[x] = (char) (buffer[x] ^ (char)97); break; default: buffer[x] = (char) (buffer[x] ^ (char)80); break; };
        };
        return new String(buffer).intern();
    }
    private static char[] splitChars(String s) {
        String keys = s;
        char[] strs = keys.toCharArray();
        if (strs.length == 1) {
            strs[0] = (char) (strs[0] ^ (char) 80);
        }
        return strs;
    }
}
