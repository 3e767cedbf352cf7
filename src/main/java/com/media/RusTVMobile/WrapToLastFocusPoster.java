/*
 * Posts a WrapToLastFocusRunnable on the activity's handler, deferring its focus request to a
 * later turn of that thread.
 */
package com.media.RusTVMobile;

class WrapToLastFocusPoster implements Runnable {
    final ChannelsActivity activity;

    WrapToLastFocusPoster(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getHandler(this.activity).post(new WrapToLastFocusRunnable(this));
    }
}
