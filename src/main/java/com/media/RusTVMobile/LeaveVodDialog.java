/*
 * Confirmation dialog whose confirm action asks ChannelsActivity to switch its view with code
 * 5671, the same as LeaveRadioDialog.
 */
package com.media.RusTVMobile;

import android.content.Context;

class LeaveVodDialog extends ConfirmDialog
{
  final ChannelsActivity activity;

  LeaveVodDialog(ChannelsActivity activity, Context context, int theme)
  {
    super(context, theme);
    this.activity = activity;
  }

  @Override
  public void onConfirm()
  {
    ChannelsActivity.callSwitchView(this.activity, 5671);
  }
}
