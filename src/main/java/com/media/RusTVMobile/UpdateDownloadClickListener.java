/*
 * Starts an update download when the dialog button is pressed. onClick asks UpdateDialogTask for
 * the package address of its holder and parses it as a URL. If that works, it hands a UrlEntry
 * with two fixed strings to a new DownloadTask on the holder's activity. splitChars and decode
 * build those two strings once, at class load.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

import java.net.MalformedURLException;
import java.net.URL;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {        
        /**
         * Built in order at class initialisation; both go into every UrlEntry this listener
         * creates.
         */
        private final static String[] parameters = {decode(splitChars("")), decode(splitChars(""))};
        final UpdateDialogTask holder;

        UpdateDownloadClickListener(UpdateDialogTask updateDialogTask) {
            this.holder = updateDialogTask;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {             
            URL url = null;
            try {
                url = new URL(UpdateDialogTask.getApkUrl(this.holder));
            } catch (MalformedURLException e) {
                // A malformed address only logs the trace, so url stays null and nothing is
                // downloaded.
                e.printStackTrace();
            }
            if (url!=null) {
                UrlEntry x = new UrlEntry(url, parameters[0], parameters[1]);
                new DownloadTask(this.holder.activity).execute(x);            
            }
        }
        /**
         * XORs each char in place with a key chosen by position mod 5 (94, 18, 97, 54, 61), so a
         * six-char array uses 94 again at index 5; the result is interned.
         */
        private static String decode(char[] buffer) {
            for (int x = 0, len = buffer.length; len>x; x++) {
                switch (x % 5) { case 0: buffer[x] = (char) (buffer[x] ^ (char)94); break; case 1: buffer[x] = (char) (buffer[x] ^ (char)18); break; case 2: buffer[x] = (char) (buffer[x] ^ (char)97); break; case 3: buffer[x] = (char) (buffer[x] ^ (char)54); break; default: buffer[x] = (char) (buffer[x] ^ (char)61); break; };
            };
            return new String(buffer).intern();
        }
        private static char[] splitChars(String s) {
            String keys = s;
            char[] strs = keys.toCharArray();
            // A one-character input is XORed with 61 here, before decode applies its own key at
            // index 0.
            if (strs.length == 1) {
                strs[0] = (char) (strs[0] ^ (char) 61);
            }
            return strs;
        }
    }
