/*
 * Posts a WrapToFirstFocusRunnable on the activity's handler, deferring its focus request to a
 * later turn of that thread.
 */
package com.media.RusTVMobile;

class WrapToFirstFocusPoster implements Runnable {
    final ChannelsActivity activity;

    WrapToFirstFocusPoster(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getHandler(this.activity).post(new WrapToFirstFocusRunnable(this));
    }
}
