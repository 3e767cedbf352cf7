/*
 * When the watched view loses focus, this asks the channels activity to select its current genre;
 * gaining focus does nothing.
 */
package com.media.RusTVMobile;

import android.view.View;

class ChannelsFocusListener implements View.OnFocusChangeListener {
    final ChannelsActivity activity;

    ChannelsFocusListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            ChannelsActivity.callSelectCurrentGenre(this.activity);
        }
    }
}
