package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.widget.TextView;

class VodSearchEditorListener implements TextView.OnEditorActionListener {
    final ChannelsActivity activity;

    VodSearchEditorListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        if (keyEvent != null && n == 0 && keyEvent.getKeyCode() == 66) {
            return true;
        }
        return false;
    }
}
