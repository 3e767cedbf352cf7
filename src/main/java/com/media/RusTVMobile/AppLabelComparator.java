/*
 * Orders ResolveInfo entries by their user-visible labels, loaded through the given
 * PackageManager, using a Collator created once for a Locale whose language is the static loc
 * field. Labels are loaded again on every comparison, so each compare call costs two label loads,
 * and the host reference is only stored.
 */
package com.media.RusTVMobile;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class AppLabelComparator implements Comparator<ResolveInfo> {
    private final Collator collator;
    /**
     * Computed once at class load by passing the array from splitChars through decode.
     */
    private final static String loc = decode(splitChars(""));
    private final PackageManager packageManager;
    final VideoPlayerChooser host;
    AppLabelComparator(VideoPlayerChooser videoPlayerChooser, PackageManager pckgmgr) {
        this.host = videoPlayerChooser;
        this.packageManager = pckgmgr;
        collator = Collator.getInstance(new Locale(loc, ""));
    }
    @Override
    public int compare(ResolveInfo first, ResolveInfo second) {
        CharSequence label1 = first.loadLabel(packageManager);
        CharSequence label2 = second.loadLabel(packageManager);
        return collator.compare(label1, label2);
    }
    private static String decode(char[] buffer) {
        for (int x = 0, len = buffer.length; len>x; x++) {
            // Each char is XORed with one of five keys picked by its index modulo 5; index 7, for
            // example, gives 7 % 5 = 2 and uses the key 112.
            switch (x % 5) { case 0: buffer[x] = (char) (buffer[x] ^ (char)1); break; case 1: buffer[x] = (char) (buffer[x] ^ (char)61); break; case 2: buffer[x] = (char) (buffer[x] ^ (char)112); break; case 3: buffer[x] = (char) (buffer[x] ^ (char)99); break; default: buffer[x] = (char) (buffer[x] ^ (char)17); break; };
        };
        // The transformed buffer becomes a new String that is interned before it is returned.
        return new String(buffer).intern();
    }
    private static char[] splitChars(String s) {
        String keys = s;
        char[] strs = keys.toCharArray();
        // Only a one-char array is changed here, XORed with the same key that decode's default
        // case uses.
        if (strs.length == 1) {
            strs[0] = (char) (strs[0] ^ (char) 17);
        }
        return strs;
    }
}
