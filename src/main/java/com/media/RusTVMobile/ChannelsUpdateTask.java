package com.media.RusTVMobile;

class ChannelsUpdateTask implements Runnable {
    final ChannelsActivity activity;

    ChannelsUpdateTask(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getHandler(this.activity).post(new ChannelsListFocusRunnable(this));
    }
}
