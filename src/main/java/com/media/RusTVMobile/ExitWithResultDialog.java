/*
 * Confirmation dialog for ChannelsActivity. On OK it returns an Intent to the launching activity,
 * with the integer 4 stored under the static key, sets RESULT_OK and finishes. The launching
 * activity gets this through onActivityResult.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

class ExitWithResultDialog extends ConfirmDialog {
    private final static String key=decode(splitChars(""));
    final ChannelsActivity activity;

    ExitWithResultDialog(ChannelsActivity channelsActivity, Context applicationContext, int exitQuestion) {
        super(applicationContext, exitQuestion);
        this.activity = channelsActivity;
    }

    @Override
    public void onConfirm() {

        Intent intent = new Intent();
        intent.putExtra(key, 4);
        // setResult has to come before finish so that the result goes out with the finishing
        // activity.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    private static String decode(char[] buffer) {
        for (int x = 0, len = buffer.length; len>x; x++) {
            // Each char is XORed with one of five keys chosen by its index modulo 5, and the
            // result is interned.
            switch (x % 5) { case 0: buffer[x] = (char) (buffer[x] ^ (char)42); break; case 1: buffer[x] = (char) (buffer[x] ^ (char)105); break; case 2: buffer[x] = (char) (buffer[x] ^ (char)75); break; case 3: buffer[x] = (char) (buffer[x] ^ (char)108); break; default: buffer[x] = (char) (buffer[x] ^ (char)91); break; };
        };
        return new String(buffer).intern();
    }
    private static char[] splitChars(String s) {
        String keys = s;
        char[] strs = keys.toCharArray();
        if (strs.length == 1) {
            strs[0] = (char) (strs[0] ^ (char) 91);
        }
        return strs;
    }
}
