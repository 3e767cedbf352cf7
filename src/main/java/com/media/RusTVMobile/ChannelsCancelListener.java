/*
 * Reacts when the channel dialog is cancelled. If the user made a choice, the dialog's group kind
 * is mapped through a switch table, and the result either switches the activity's view to the
 * chosen group's sort order or reopens the main menu.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

import com.media.RusTVMobile.base.ChannelGroup;

class ChannelsCancelListener
implements DialogInterface.OnCancelListener {
    final ChannelsActivity activity;

    ChannelsCancelListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        boolean bl = Globals.flowFlag;
        if (ChannelsActivity.getChannelDialog(this.activity).wasChosen()) {
            // The group kind's ordinal is looked up in a table, and kinds that map to neither case
            // 1 nor case 2 do nothing.
            switch (MenuSwitchMaps.menuActionIndexes[ChannelsActivity.getChannelDialog(this.activity).getGroupKind().ordinal()]) {
                case 1: {
                    ChannelGroup group = ChannelsActivity.getChannelDialog(this.activity).getSelectedGroup();
                    // A choice may carry no group, and then the current view is kept.
                    if (group != null) {
                        ChannelsActivity.callSwitchView(this.activity, group.getSortOrder());
                    }
                    if (!bl) break;
                }
                case 2: {
                    this.activity.showMenuDialog();
                }
            }
        }
    }
}
