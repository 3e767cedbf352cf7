package com.media.RusTVMobile;

class ChannelsPostTask implements Runnable {
    final ChannelsActivity activity;

    ChannelsPostTask(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getHandler(this.activity).post(new ChannelsViewFocusRunnable(this));
    }
}
