package com.media.RusTVMobile;

import android.content.Context;

class ChannelsRetryDialog extends ConfirmDialog
{
  final ChannelsActivity activity;

  ChannelsRetryDialog(ChannelsActivity activity, Context context, int theme)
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
