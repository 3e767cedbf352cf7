/*
 * Runnable that, when run, gives input focus to the stored text field.
 */
package com.media.RusTVMobile;

import android.widget.EditText;

class ChannelsFocusRequester implements Runnable {
    final ChannelsActivity activity;
    final EditText text;

    ChannelsFocusRequester(ChannelsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        text.requestFocus();
    }
}
