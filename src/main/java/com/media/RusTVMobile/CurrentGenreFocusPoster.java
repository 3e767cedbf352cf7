/*
 * When run, this posts a new VodGenresFocusRunnable that wraps itself onto the ChannelsActivity's
 * handler, so that task runs on a later pass of the handler's queue.
 */
package com.media.RusTVMobile;

class CurrentGenreFocusPoster implements Runnable {
    final ChannelsActivity activity;

    CurrentGenreFocusPoster(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getHandler(this.activity).post(new VodGenresFocusRunnable(this));
    }
}
