/*
 * Gives input focus to the activity's channel list. ChannelsFocusPoster posts it through the
 * activity's handler.
 */
package com.media.RusTVMobile;

class ChannelsFocusRunnable implements Runnable
{
  final ChannelsFocusPoster owner;

  ChannelsFocusRunnable(ChannelsFocusPoster owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    ChannelsActivity.getChannelsList(this.owner.activity).requestFocus();
  }
}
