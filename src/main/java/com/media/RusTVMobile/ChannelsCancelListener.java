package com.media.RusTVMobile;

import android.content.DialogInterface;

import com.media.RusTVMobile.base.Group;

class ChannelsCancelListener
implements DialogInterface.OnCancelListener {
    final ChannelsActivity activity;

    ChannelsCancelListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        boolean bl = Globals.flowFlag;
        if (ChannelsActivity.getChannelDialog(this.activity).isConfirmed()) {
            switch (MenuSwitchMaps.menuActionIndexes[ChannelsActivity.getChannelDialog(this.activity).getAction().ordinal()]) {
                case 1: {
                    Group group = ChannelsActivity.getChannelDialog(this.activity).getSelectedGroup();
                    if (group != null) {
                        ChannelsActivity.runSwitchView(this.activity, group.getId());
                    }
                    if (!bl) break;
                }
                case 2: {
                    this.activity.showProgressDialog();
                }
            }
        }
    }
}
