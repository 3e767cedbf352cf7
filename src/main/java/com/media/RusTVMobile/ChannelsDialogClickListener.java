package com.media.RusTVMobile;

import android.content.DialogInterface;

class ChannelsDialogClickListener
implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;

    ChannelsDialogClickListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
