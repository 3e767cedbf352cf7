/*
 * Posts a ChannelsFocusRunnable to the activity's handler, so focus moves to the channel list
 * later on that handler's thread.
 */
package com.media.RusTVMobile;

class ChannelsFocusPoster implements Runnable
{
  final ChannelsActivity activity;

  ChannelsFocusPoster(ChannelsActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    ChannelsActivity.getHandler(this.activity).post(new ChannelsFocusRunnable(this));
  }
}
