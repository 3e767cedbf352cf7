/*
 * Consumes an Enter key press that arrives with IME_NULL; every other editor action returns false
 * and is left to the text view's default handling.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class VodSearchEditorListener implements TextView.OnEditorActionListener {
    final ChannelsActivity activity;

    VodSearchEditorListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent may be null, so it is checked before getKeyCode is called.
        if (keyEvent != null && actionId == EditorInfo.IME_NULL && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}
