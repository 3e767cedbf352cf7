/*
 * When run, posts a new PlayerReturnFocusRunnable that wraps itself to the ChannelsActivity's
 * handler for a later pass of its queue.
 */
package com.media.RusTVMobile;

class PlayerReturnFocusPoster implements Runnable
{
    final ChannelsActivity activity;

    PlayerReturnFocusPoster(ChannelsActivity ta)
    {
        activity = ta;
    }

    @Override
    public void run()
    {
        ChannelsActivity.getHandler(activity).post(new PlayerReturnFocusRunnable(this));
    }
}
