/*
 * Collects static helpers used across the app: reading and writing entries in the default
 * SharedPreferences, a device key cached in a static field, digest-to-hex helpers, time and offset
 * arithmetic, a chooser dialog for an external video player, and small screen and theme queries.
 * Preference keys, format patterns, service names and the time-zone id all come from the private
 * strings table, which is built once when the class initializes. Every helper therefore depends on
 * that table's index order. The label fields stay unset until init copies the matching resource
 * strings into them, and creating an instance resets them and the cached device key to empty
 * strings. The offset and remaining-time helpers combine a device-side time zone with the hour
 * offset read from RestClient's settings on every call.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.ChannelGroup;
import com.media.RusTVMobile.base.Program;
import com.media.RusTVMobile.base.QualityTV;
import com.media.RusTVMobile.rest.RestClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppUtils {

    final static int TEN = 10;

    final static int FIVE = 5;

    public static String vodLabel;

    final static int SEVEN = 7;

    public static final int CODE_5669 = 5669;

    public static String vodSearchLabel;

    final static int ONE = 1;

    public static final int TWO_SECONDS_MS = 2000;

    public static final int THIRTY_FIVE = 35;

    final static int SECOND_FIVE = 5;

    final static int TWO = 2;

    final static int SECOND_TWO = 2;

    final static int SIX = 6;

    public static String newFilmsLabel;

    final static int SECOND_SEVEN = 7;

    public static final int CODE_5677 = 5677;

    public static final int CODE_5676 = 5676;

    final static int THREE = 3;

    public static final int ONE_MINUTE_MS = 60000;

    public static final int TWO_MINUTES_MS = 120000;

    final static int EIGHT = 8;

    final static int TWELVE = 12;

    public static final int ONE_SECOND_MS = 1000;

    public static final int CODE_5670 = 5670;

    final static int SECOND_THREE = 3;

    public static final int TWENTY_SECONDS_MS = 20000;

    public static final int FOURTEEN = 14;

    final static int SECOND_SIX = 6;

    public static boolean flag;

    // Flags the callers' branches test; they stay false
    public static boolean debugFlag;
    public static boolean flowFlag;
    public static boolean guardFlag;
    public static boolean controlFlag;
    public static boolean legacyMode;
    public static boolean abort;

    public static final int FOUR_SECONDS_MS = 4000;

    public static final int FIVE_SECONDS_MS = 5000;

    final static int SECOND_ONE = 1;

    final static int THIRD_FIVE = 5;

    final static int THIRTY_THREE = 33;

    final static int FOUR = 4;

    final static int THIRD_SIX = 6;

    public static String vodFavoritesLabel;

    public static final int TEN_SECONDS_MS = 10000;

    final static int THIRD_TWO = 2;

    final static int NINE = 9;

    public static final int SESSION_ERROR_CODE = 34;

    public static final int CODE_6003 = 6003;

    public static final int CODE_6007 = 6007;

    final static int SECOND_FOUR = 4;

    public static final int CODE_5671 = 5671;

    public static String favoritesLabel;

    public static String backToTvLabel;

    final static int THIRD_ONE = 1;

    final static int SECOND_NINE = 9;

    public static final int THREE_SECONDS_MS = 3000;

    public static String radioLabel;

    public static final int CODE_5668 = 5668;

    public static String deviceKey;

    public static final int CODE_6008 = 6008;

    final static int THIRD_FOUR = 4;

    final static int THIRD_THREE = 3;

    public static String favoriteProgramsLabel;

    public static String placeholderText;

    final static int ELEVEN = 11;

    final static int FOURTH_FIVE = 5;

    final static int SECOND_EIGHT = 8;

    public static final int CODE_5672 = 5672;

    public static String placeholderTitle;

    public static String allGroupsLabel;

    public static final long ZERO_LONG = 0L;

    /**
     * Table of constants decoded once during class initialization and addressed by position
     * everywhere else in the class: preference keys, system service names, intent action and type,
     * format patterns, a regex, the time-zone id and a digest algorithm name. Inserting or
     * reordering an entry shifts every later index and silently changes which key or pattern a
     * helper uses. The table must stay declared before any static code that reads it.
     */
    private static final String[] strings = {decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars(""))};

    /**
     * Color strings read only through parseColor, which maps a position in this array to a color
     * int.
     */
    public static String[] colors = {decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};

    /**
     * Resets every label field and the cached device key to empty strings. Creating an instance
     * after init therefore wipes the loaded labels, and the next getDeviceKey call reloads the key
     * from preferences.
     */
    public AppUtils() {
        allGroupsLabel = "";
        favoritesLabel = "";
        vodLabel = "";
        backToTvLabel = "";
        placeholderText = "";
        placeholderTitle = "";
        radioLabel = "";
        newFilmsLabel = "";
        deviceKey = "";
        vodFavoritesLabel = "";
        vodSearchLabel = "";
        favoriteProgramsLabel = "";
    }

    // Reverses the XOR obfuscation of the string constants with a five-character key
    private static String decrypt(final char[] cArr) {
        // The array passed in is overwritten in place, and the interned result lets equal
        // constants share one String instance.
        int n = cArr.length;
        for (int index = 0; n > index; index++) {
            char c = cArr[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 59;
                    break;
            }
            cArr[index] = (char) (key ^ c);
        }
        return new String(cArr).intern();
    }

    /**
     * One-character inputs get one extra XOR with a fixed mask before decrypt sees them. Longer
     * inputs pass through unchanged.
     */
    private static char[] toChars(String str) {
        char[] cArr = str.toCharArray();
        if (cArr.length == 1) {
            cArr[0] ^= 0x3b;
        }
        return cArr;
    }

    /**
     * Ignores the context and always builds the locale from the same table entry that
     * getLanguageCodeFor and getFormattedLanguage use.
     */
    public static Locale getLocale(Context context) {
        String languageCode = strings[14];
        return new Locale(languageCode);
    }

    /**
     * Writes the three values under their own keys and commits synchronously, returning commit's
     * success flag. loadItemInfo reads the same three keys in the same roles, so the
     * key-to-argument pairing here and there must match.
     */
    public static boolean saveItemInfo(Context context, String name, String activityName, String packageName) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(strings[1], name);
        editor.putString(strings[0], activityName);
        editor.putString(strings[2], packageName);
        return editor.commit();
    }

    /**
     * Stores three empty strings. loadItemInfo then yields an all-empty ItemInfo, which is the
     * same result as if nothing had ever been saved.
     */
    public static boolean clearDefaultPlayer(Context context) {
        return saveItemInfo(context, "", "", "");
    }

    /**
     * Reports connected only when an active network exists and is currently connected. A missing
     * active network counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(strings[3]);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static int getDefaultColor() {
        // Color.parseColor throws IllegalArgumentException on an unparsable string, and nothing
        // here catches it, unlike parseColor below.
        return Color.parseColor(strings[26]);
    }

    /**
     * Both arguments are ignored. The result is always the same table entry.
     */
    public static String getLanguageCodeFor(Context context, String languageCode) {
        return strings[14];
    }

    public static String getFormattedLanguage(Context context) {
        String languageCode = strings[14];
        // Substitutes the language code into the table's format pattern with String.format.
        return String.format(strings[16], languageCode);
    }

    public static String getString(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }

    public static boolean isDisabled(Context context) {
        return false;
    }

    public static String getPlaceholder(Context context) {
        return strings[34];
    }

    public static String getEmptyString(Context context) {
        return "";
    }

    /**
     * Returns the static field as is, without loading it. It holds a key only after getDeviceKey
     * has run since the last reset.
     */
    public static String getCachedDeviceKey() {
        return deviceKey;
    }

    public static boolean isUnsupported(Context context) {
        return false;
    }

    public static void clearDeviceKey() {
        deviceKey = "";
    }

    public static int getLastGroup(Context context) {
        // Returns -1 when no group was saved. saveLastGroup writes the same key.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(strings[30], -1);
    }

    public static int getLastChannel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns -1 when no channel was saved. saveLastChannel writes the same key.
        return prefs.getInt(strings[28], -1);
    }

    public static long loadLongOrNow(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the current time, so a value that was never saved reads as "now". saveLong
        // writes this key.
        return prefs.getLong(strings[27], System.currentTimeMillis());
    }

    public static ItemInfo loadItemInfo(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Each of the three parts defaults to an empty string when absent, which matches what
        // clearDefaultPlayer stores.
        return new ItemInfo(prefs.getString(strings[1], ""), prefs.getString(strings[0], ""), prefs.getString(strings[2], ""));
    }

    public static boolean getFlag(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false. saveFlag writes the same key.
        return prefs.getBoolean(strings[20], false);
    }

    public static boolean getOtherFlag(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false. saveOtherFlag writes the same key.
        return prefs.getBoolean(strings[6], false);
    }

    public static boolean hasFeature(Context context) {
        // Asks the package manager whether the device declares the system feature named in the
        // table. isPrefEnabled uses the answer to override the stored preference.
        return context.getPackageManager().hasSystemFeature(strings[21]);
    }

    public static void loadNewFilmsLabel(Context context) {
        newFilmsLabel = getString(context, R.string.vod_new_films);
    }

    public static void loadBackToTvLabel(Context context) {
        backToTvLabel = getString(context, R.string.back_to_tv);
    }

    public static void loadFavoritesLabel(Context context) {
        favoritesLabel = getString(context, R.string.favorites);
    }

    public static void loadVodFavoritesLabel(Context context) {
        vodFavoritesLabel = getString(context, R.string.vod_favorites);
    }

    public static void noop(Context context) {
    }

    /**
     * Builds a name-based UUID (UUID.nameUUIDFromBytes), so the same identifier bytes always give
     * the same UUID. The telephony device id is tried first. Returns null if neither branch
     * produced a UUID.
     */
    private static UUID createDeviceUuid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(strings[18]);
        String deviceId = tm.getDeviceId();
        UUID uuid = null;
        if (deviceId != null) {
            try {
                uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(strings[19]));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        // Fall back to the secure settings identifier when no device id is available
        if (uuid == null) {
            try {
                String hwId = Settings.Secure.getString(context.getContentResolver(), strings[17]);
                uuid = UUID.nameUUIDFromBytes(hwId.getBytes(strings[19]));
            } catch (UnsupportedEncodingException ex2) {
                ex2.printStackTrace();
            }
        }
        return uuid;
    }

    public static int countVideoPlayers(Context context) {
        // Uses the same intent as showVideoPlayerChooser, but with MATCH_DEFAULT_ONLY. The count
        // can therefore be lower than the number of entries the chooser lists, since the chooser
        // queries with flags 0.
        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(strings[22]);
        testIntent.setType(strings[23]);
        return packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // Expects the toast's default view to be a LinearLayout whose first child is the message
        // TextView.
        TextView textDisplay = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
        // getThemeIndex returns 1 to 9, so the text size runs from 21 to 29 in setTextSize's
        // default unit (scaled pixels).
        textDisplay.setTextSize(getThemeIndex(context) + 20);
        toast.show();
    }

    public static String formatPlaceholder(Context context) {
        String placeholder = strings[34];
        // Formats the same entry that getPlaceholder returns into the table's format pattern.
        return String.format(strings[33], placeholder);
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo;
        try {
            // Flags 0 request only basic package information. versionCode is part of that.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            // -1 marks the case where the app's own package could not be found.
            return -1;
        }
        return packageInfo.versionCode;
    }

    /**
     * Takes a timestamp in seconds and returns true only when it lies between 14 days
     * (1,209,600,000 ms) ago and 900 ms ago. For example, with now = 2,000,000,000,000 ms, the
     * timestamp 1,999,000,000 s is 1,000,000,000 ms old, about 11.6 days, so the result is true. A
     * timestamp equal to the current second falls inside the last 900 ms, so the result is false.
     */
    public static boolean isRecent(final long timestamp) {
        long now = System.currentTimeMillis();
        long timestampMs = timestamp * ONE_SECOND_MS;
        long fourteenDaysMs = 1209600000L;
        long minAgeMs = 900L;
        boolean beforeOldLimit = timestampMs < now - fourteenDaysMs;
        boolean afterNewLimit = timestampMs > now - minAgeMs;
        return !beforeOldLimit && !afterNewLimit;
    }

    public static boolean isPrefEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enabled = prefs.getBoolean(strings[35], true);
        // A device that has the feature always gets false. Otherwise the stored value applies, and
        // it defaults to true.
        return hasFeature(context) ? false : enabled;
    }

    public static String getSearchQuery(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when nothing is stored. saveSearchQuery writes this key.
        return prefs.getString(strings[31], "");
    }

    public static String getSelectedQuality(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when no quality is stored. hasSelectedQuality treats that as
        // "nothing chosen", and clearSelectedQuality writes it back.
        return prefs.getString(strings[5], "");
    }

    /**
     * Hashes the input's bytes in the platform default charset with the algorithm named in the
     * table and returns lowercase hex. Returns an empty string if the algorithm is unavailable.
     */
    public static final String md5Hex(String input) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(strings[4]);
            StringBuffer hexBuffer = new StringBuffer();
            messageDigest.update(input.getBytes());
            byte[] digestBytes = messageDigest.digest();
            int byteIndex = 0;
            while (byteIndex < digestBytes.length) {
                // Masking with 0xff stops negative bytes from sign-extending. For example, byte -1
                // becomes "ff" instead of "ffffffff".
                String part = Integer.toHexString(digestBytes[byteIndex] & 0xff);
                // Left-pads single hex digits, so byte 10 becomes "0a". Every byte then yields
                // exactly two characters.
                while (part.length() < 2) {
                    part = "0" + part;
                }
                hexBuffer.append(part);
                ++byteIndex;
            }
            result = hexBuffer.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * Gives the same two-characters-per-byte lowercase hex as md5Hex, but builds each digit from a
     * nibble. For example, 0xa5 yields 'a' then '5'. Returns null, not an empty string, when the
     * algorithm is unavailable.
     */
    public static final String toHexDigest(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(strings[4]);
            messageDigest.reset();
            messageDigest.update(input.getBytes());
            byte[] digestBytes = messageDigest.digest();
            int length = digestBytes.length;
            // Sized at twice the digest length because each byte becomes two hex digits.
            StringBuilder builder = new StringBuilder(length << 1);
            int byteIndex = 0;
            while (byteIndex < length) {
                builder.append(Character.forDigit((digestBytes[byteIndex] & 0xf0) >> 4, 16));
                builder.append(Character.forDigit(digestBytes[byteIndex] & 0xf, 16));
                ++byteIndex;
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Removes every match of three table regexes, one after another, then decodes the remainder
     * with Crypter.decode. The bytes are turned into text using the charset named in the table.
     * Returns null when decoding throws IOException or the charset is unsupported.
     */
    public static String decryptString(String rawData) {
        String result = null;
        rawData = rawData.replaceAll(strings[9], "");
        rawData = rawData.replaceAll(strings[7], "");
        String payload = rawData.replaceAll(strings[10], "");
        byte[] decoded = null;
        try {
            decoded = Crypter.decode(payload);
        } catch (IOException ex) {
            ex.printStackTrace();
            return result;
        }
        try {
            result = new String(decoded, strings[8]);
        } catch (UnsupportedEncodingException ex2) {
            ex2.printStackTrace();
        }
        return result;
    }

    public static void loadVodLabel(Context context) {
        vodLabel = getString(context, R.string.vod);
    }

    static int getDefaultInt(final String s) {
        // Returns 0 only when the string equals the table entry, and -1 for anything else.
        return s.equals(strings[29]) ? 0 : -1;
    }

    /**
     * Commits synchronously, but the success flag is discarded.
     */
    public static void saveDeviceKey(Context ctx, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(strings[11], key);
        editor.commit();
    }

    /**
     * Resolves the key in three steps: the static cache, then the stored preference, then a new
     * key built from createDeviceUuid and persisted. Later calls and later launches reuse the same
     * key. The cache check expects deviceKey to already hold a string, which the constructor or
     * clearDeviceKey sets.
     */
    public static String getDeviceKey(Context ctx) {
        try {
            if (! deviceKey.equals("")) {
                return deviceKey;
            }
        } catch (IllegalArgumentException ex) {
            throw ex;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String key = prefs.getString(strings[11], "");
        if (key.equals("")) {
            UUID deviceUuid = createDeviceUuid(ctx);
            // The UUID text is substituted into the table's format pattern before the result is
            // saved, so the stored key is always the formatted form.
            key = String.format(strings[12], deviceUuid.toString());
            saveDeviceKey(ctx, key);
        }

        deviceKey = key;
        return key;
    }

    /**
     * Converts the digest through a positive BigInteger, so leading zero digits are dropped. A
     * digest starting with byte 0x0a yields "a…" rather than md5Hex's "0a…", and the result can be
     * shorter than twice the digest length. Returns null after printing a message if the algorithm
     * is unavailable.
     */
    public static String toHashString(String value) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(strings[4]);
            digest.update(value.getBytes());
            result = new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException ex) {
            System.out.println(strings[36] + ex.getMessage());
        }
        return result;
    }

    public static void loadVodSearchLabel(Context context) {
        vodSearchLabel = getString(context, R.string.vod_search);
    }

    public static void showVideoPlayerChooser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(strings[22]);
        testIntent.setType(strings[23]);
        // Flags 0 list every matching activity, not only those that handle the default category.
        List list = packageManager.queryIntentActivities(testIntent, 0);

        // The list is sorted before the array is filled. Dialog positions therefore follow the
        // comparator's order, and the click listener indexes the same array.
        Collections.sort(list, new PlayerLabelComparator(packageManager));

        PlayerAppInfo[] iconItems = new PlayerAppInfo[list.size()];
        int i = 0;
        // The raw List is treated as ResolveInfo entries, which is what queryIntentActivities
        // returns.
        for (ResolveInfo resolveInfo : (List<ResolveInfo>) list) {
            String activityName = resolveInfo.activityInfo.name;
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            String label = resolveInfo.loadLabel(packageManager).toString();
            Drawable icon = resolveInfo.loadIcon(packageManager);
            iconItems[i] = new PlayerAppInfo(label, icon, activityName, packageName);
            ++i;
        }

        // The same iconItems array goes to both the adapter and the click listener, so a clicked
        // position maps to the PlayerAppInfo shown at that row.
        IconListAdapter adapter = new IconListAdapter(context, android.R.layout.select_dialog_item, android.R.id.text1, iconItems, context, iconItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.default_video_player));
        builder.setIcon(R.drawable.playback);
        builder.setOnCancelListener(new NoOpCancelListener());
        builder.setAdapter(adapter, new PlayerOptionClickListener(context, iconItems));
        builder.create().show();
    }

    public static void loadRadioLabel(Context context) {
        radioLabel = getString(context, R.string.radio_channels);
    }

    public static void clearSelectedQuality(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(strings[5], "");
        editor.commit();
    }

    public static void saveLastChannel(int value, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(strings[28], value);
        editor.commit();
    }

    /**
     * Deletes a file, or a directory tree depth-first, and returns only the result of the final
     * delete of the top-level file. A path that does not exist falls through to that final delete,
     * which returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null for a plain file or when the directory cannot be read. In
            // that case the entry itself is deleted directly.
            if (files == null) {
                return file.delete();
            }

            int i = 0;
            while (i < files.length) {
                File current = files[i];
                if (current.isDirectory()) {
                    // Results for children are ignored. If any child survives, the directory stays
                    // non-empty and the final delete reports false.
                    deleteRecursively(current);
                } else {
                    current.delete();
                }
                ++i;
            }
        }
        return file.delete();
    }

    public static void saveLong(final long value, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(strings[27], value);
        editor.commit();
    }

    public static void saveSearchQuery(Context context, String name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(strings[31], name);
        editor.commit();
    }

    /**
     * Returns the commit result. getLastUpdateCheck reads this key and gives 0 when it is absent.
     */
    public static boolean saveLastUpdateCheck(final long value, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(strings[24], value);
        return editor.commit();
    }

    public static void loadFavoriteProgramsLabel(Context context) {
        favoriteProgramsLabel = getString(context, R.string.favorite_programs);
    }

    public static void saveLastGroup(Context context, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(strings[30], value);
        editor.commit();
    }

    public static void saveOtherFlag(final boolean enabled, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(strings[6], enabled);
        editor.commit();
    }

    public static long getLastUpdateCheck(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no check was ever recorded, so the value compares as older than any real time.
        return prefs.getLong(strings[24], 0L);
    }

    public static void saveFlag(boolean flag, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(strings[20], flag);
        editor.commit();
    }

    public static long sumThree(final long a, final long b, final long c) {
        // Plain long addition, which wraps around silently on overflow.
        return a + b + c;
    }

    public static String normalize(final String str) {
        // Trims first, then removes every match of the table regex from the trimmed text.
        return str.trim().replaceAll(strings[38], "");
    }

    /**
     * Truncates the time to midnight in the table's time zone, not the device zone. For example,
     * 15:42:10.500 in that zone becomes 00:00:00.000 of the same day there, returned as an
     * absolute instant.
     */
    public static Date startOfDay(Date dateTime) {
        Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone(strings[15]));
        calendar.setTime(dateTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String getWeekdayName(int dayOfWeek, Locale locale) {
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        // DateFormatSymbols.getWeekdays has an empty string at index 0 and names at
        // Calendar.SUNDAY (1) through Calendar.SATURDAY (7). Calendar constants index it directly,
        // and any value above 7 throws ArrayIndexOutOfBoundsException.
        return symbols.getWeekdays()[dayOfWeek];
    }

    public static Date startOfDayFromSeconds(long timestamp) {
        // The input is in seconds and is scaled to milliseconds before startOfDay truncates it.
        Date dateTime = new Date(timestamp * ONE_SECOND_MS);
        return startOfDay(dateTime);
    }

    /**
     * Returns the position of the first non-null group whose sort order matches, and skips null
     * entries. A miss also returns 0, the same as a match at position 0, and an empty list returns
     * 0 as well.
     */
    public static int indexOfSortOrder(ArrayList<ChannelGroup> items, int sortOrder) {
        int result = -1;
        int index = 0;
        while (index < items.size()) {
            ChannelGroup current = items.get(index);
            if (current != null) {
                if (current.getSortOrder() == sortOrder) {
                    result = index;
                    break;
                }
            }
            ++index;
        }
        return result == -1 ? 0 : result;
    }

    /**
     * Returns true when no quality is stored. Otherwise it returns true only if some item's URL
     * equals the stored value, so an empty list with a stored selection gives false.
     */
    public static boolean hasSelectedQuality(ArrayList<QualityTV> items, Context context) {
        String selectedQuality = getSelectedQuality(context);
        boolean result = selectedQuality.equals("");
        if (!selectedQuality.equals("")) {
            result = false;
            for (QualityTV quality : items) {
                boolean matched = quality.getUrl().equals(selectedQuality);
                if (matched) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static String formatDate(long timestamp) {
        // The input is in seconds. The calendar uses the device's default time zone, which is the
        // zone the formatter applies.
        Date dateTime = new Date(timestamp * ONE_SECOND_MS);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // The pattern comes from the table, and the formatter uses the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(strings[13]);
        dateFormat.setCalendar(calendar);
        return dateFormat.format(dateTime);
    }

    /**
     * Drops the sign, then splits the total into days, hours within the day, minutes and seconds.
     * For example, 90061 s gives 1501 total minutes and 25 total hours, so days 1, hours 1,
     * minutes 1, seconds 1.
     */
    public static String formatDuration(long seconds) {
        String daysPart = "";
        long totalSeconds = Math.abs(seconds);
        long totalMinutes = totalSeconds / 60L;
        long totalHours = totalMinutes / 60L;
        long days = totalHours / 24L;
        long secs = totalSeconds % 60L;
        long minutes = totalMinutes % 60L;
        long hours = totalHours % 24L;
        String secondsText = String.valueOf(secs);
        String minutesText = String.valueOf(minutes);
        String hoursText = String.valueOf(hours);
        if (secs < 10L) {
            secondsText = "" + secs;
        }
        if (minutes < 10L) {
            minutesText = "" + minutes;
        }
        if (hours < 10L) {
            hoursText = "" + hours;
        }
        // The days part is only added when at least one full day is present, and it ends with the
        // table's suffix.
        if (days > 0L) {
            daysPart = days + strings[37];
        }
        // When hours is 0, the hour part is left out even if days is non-zero. Minutes and seconds
        // are always included.
        return (hours > 0L ? daysPart + hoursText + "" : daysPart) + minutesText + "" + secondsText;
    }

    /**
     * Returns the value of the first child that is not an element, such as a text node. Returns an
     * empty string when the element has no children or only element children.
     */
    public static String getNodeText(String name, Element element) {
        NodeList children = element.getChildNodes();
        int i = 0;
        String text = "";
        while (i < children.getLength()) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                text = node.getNodeValue();
                break;
            }
            ++i;
        }
        return text;
    }

    /**
     * Combines the table zone's raw offset, minus its DST savings when DST is in effect now, with
     * the server's hour offset times 3,600,000. For example, a raw offset of 10,800,000 with no
     * DST and a server value of 2 gives 10,800,000 + 7,200,000 = 18,000,000 ms.
     */
    public static int getTimezoneOffsetMs() {
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone(strings[15]);
        int dstSavings = 0;
        boolean inDayLight = tz.inDaylightTime(new Date(now));
        // DST status is checked for the current moment, so the result can change across a DST
        // switch even for the same later inputs.
        if (inDayLight) {
            dstSavings = tz.getDSTSavings();
        }
        int serverOffset = RestClient.getInstance().getSettings().getMeta().getTimeZone() * 3600 * 1000;
        int rawOffset = tz.getRawOffset();
        return -dstSavings + rawOffset + serverOffset;
    }

    /**
     * Maps the stored theme string to a value from 1 to 9, with 9 for any value no branch matches.
     * showToast adds this value to the toast text size.
     */
    public static int getThemeIndex(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String value = prefs.getString(strings[25], "");
        int index;
        if (value.equals("")) {
            index = 1;
        } else if (value.equals("")) {
            index = 2;
        } else if (value.equals("")) {
            index = 3;
        } else if (value.equals("")) {
            index = 4;
        } else if (value.equals("")) {
            index = 5;
        } else if (value.equals("")) {
            index = 6;
        } else if (value.equals("")) {
            index = 7;
        } else if (value.equals("")) {
            index = 8;
        } else {
            index = 9;
        }
        return index;
    }

    public static void loadAllGroupsLabel(Context context) {
        allGroupsLabel = getString(context, R.string.all_groups);
    }

    /**
     * The end time is in epoch seconds. The offset is converted to seconds by integer division,
     * and the current time is subtracted. Negative remainders are clamped to 0, and whole minutes
     * are rounded down. For example, an end 3,000 s from now with offset 0 gives 50. With an
     * offset of -3,600,000 ms, the same end goes negative and gives 0.
     */
    public static String formatRemainingMinutes(long startEpochSec, long endEpochSec) {
        int offset = getTimezoneOffsetMs();
        long localEnd = endEpochSec + offset / ONE_SECOND_MS - System.currentTimeMillis() / ONE_SECOND_MS;
        long remainingSec = localEnd >= 0L ? localEnd : 0L;
        long totalMinutes = remainingSec / 60L;
        return String.format(strings[32], totalMinutes);
    }

    /**
     * Returns black for any index at or beyond the array length, and for a stored string that
     * Color.parseColor rejects.
     */
    public static int parseColor(int index) {
        int color = Color.BLACK;
        if (index < colors.length) {
            try {
                color = Color.parseColor(colors[index]);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException ex) {
                // unparsable entries fall back to black
            }
        }
        return color;
    }

    /**
     * Same arithmetic as formatRemainingMinutes, except the offset comes from getOffsetForChannel
     * for the given channel.
     */
    public static String formatRemainingMinutesFor(long startEpochSec, long endEpochSec, Channel channel) {
        int offset = getOffsetForChannel(channel);
        long localEnd = endEpochSec + offset / ONE_SECOND_MS - System.currentTimeMillis() / ONE_SECOND_MS;
        long remainingSec = localEnd >= 0L ? localEnd : 0L;
        long totalMinutes = remainingSec / 60L;
        return String.format(strings[32], totalMinutes);
    }

    // No offset applies when the channel has no time shift but the server defines one
    public static int getOffsetForChannel(Channel channel) {
        // Computes the same base offset as getTimezoneOffsetMs. It then drops the whole offset to
        // 0 when the channel's position is 0 and the server offset is non-zero. For example, a
        // server value of 3 with position 0 yields 0, while position 5 keeps the full sum.
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone(strings[15]);
        int dstSavings = 0;
        boolean inDayLight = tz.inDaylightTime(new Date(now));
        if (inDayLight) {
            dstSavings = tz.getDSTSavings();
        }
        int offset = RestClient.getInstance().getSettings().getMeta().getTimeZone() * 3600 * 1000;
        int tzOffset = tz.getRawOffset() - dstSavings + offset;
        if (channel.getPosition() == 0 && offset != 0) {
            tzOffset = 0;
        }
        return tzOffset;
    }

    // No offset applies when the program has no time shift but the server defines one
    public static int getOffsetForProgram(Program program) {
        // Computes the same base offset as getTimezoneOffsetMs. It then drops the whole offset to
        // 0 when the program's duration is 0 and the server offset is non-zero. A server value of
        // 0 never triggers the reset.
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone(strings[15]);
        int dstSavings = 0;
        boolean inDayLight = tz.inDaylightTime(new Date(now));
        if (inDayLight) {
            dstSavings = tz.getDSTSavings();
        }

        int offset = RestClient.getInstance().getSettings().getMeta().getTimeZone() * 3600 * 1000;
        int tzOffset = tz.getRawOffset() - dstSavings + offset;
        if (program.getDuration() == 0 && offset != 0) {
            tzOffset = 0;
        }
        return tzOffset;
    }

    // Loads the localized group labels
    public static void init(Context context) {
        // Must run before any label field is read. Until then those fields hold null, or empty
        // strings after the constructor runs, and constructing AppUtils later clears them again.
        loadVodLabel(context);
        loadVodSearchLabel(context);
        loadNewFilmsLabel(context);
        loadVodFavoritesLabel(context);
        loadFavoritesLabel(context);
        loadBackToTvLabel(context);
        loadRadioLabel(context);
        loadFavoriteProgramsLabel(context);
        loadAllGroupsLabel(context);
    }

    public static void initLayout(Activity activity) {
    }

    public static void setupActivity(Activity activity) {
    }

    public static void applyLocale(Activity activity) {
    }

    public static void applyFont(Activity activity) {
    }

    /**
     * Casts the application to MainApp and delegates to it, so this only works when MainApp is the
     * app's Application class.
     */
    public static void applyOrientation(Activity activity) {
        ((MainApp) activity.getApplication()).applyOrientation(activity);
    }

    public static void applyBrightness(Activity activity) {
    }

    public static void applyFullscreen(Activity activity) {
    }

    public static void applyScreenSize(Activity activity) {
    }

    public static void applyAnimations(Activity activity) {
    }

    public static void applyCache(Activity activity) {
    }

    public static void applyPlayerSettings(Activity activity) {
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout. Both the large and xlarge classes count as a
        // tablet.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isDarkTheme(Context context) {
        // Reads isLightTheme from the current theme. A theme without that attribute falls back to
        // false and therefore counts as dark. recycle returns the TypedArray to the framework
        // after the single read.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        boolean light = attrs.getBoolean(0, false);
        attrs.recycle();
        return !light;
    }

    // No advertising service in this build
    public static String getAdvertisingId(Context context) {
        return "";
    }

    public static String getUserAgent() {
        // Returns the http.agent system property, or null when the property is not set.
        return System.getProperty("http.agent");
    }

    public static String getTimezoneName(int index) {
        // Indexes the server settings list directly, so an index outside the list throws
        // IndexOutOfBoundsException.
        return RestClient.getInstance().getSettings().getMeta().getOffsetHours().get(index);
    }

    public static String getHost(String url) {
        // Uri.parse gives no host for text without an authority, such as a bare path like
        // videos/list. In that case the input string is returned unchanged.
        String host = Uri.parse(url).getHost();
        return host != null ? host : url;
    }
}
