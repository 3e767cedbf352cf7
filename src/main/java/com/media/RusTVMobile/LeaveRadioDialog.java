/*
 * Confirmation dialog whose confirm action asks ChannelsActivity to switch its view, passing the
 * code 5671.
 */
package com.media.RusTVMobile;

import android.content.Context;

class LeaveRadioDialog extends ConfirmDialog
{
  final ChannelsActivity activity;

  LeaveRadioDialog(ChannelsActivity activity, Context context, int theme)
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
