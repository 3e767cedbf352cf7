package com.media.RusTVMobile;

class ChannelsRefreshTask implements Runnable {
    final ChannelsActivity activity;

    ChannelsRefreshTask(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getHandler(this.activity).post(new VodGenresFocusRunnable(this));
    }
}
