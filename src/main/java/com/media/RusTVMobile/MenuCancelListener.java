/*
 * Handles the main menu being cancelled. When a choice was made, the selected content type is
 * mapped through a switch table to an action. With the flow flag clear, one type switches the view
 * from mode 3000 to 5671, one opens VOD, one starts Settings, one shows an exit confirmation and
 * one shows the about dialog. A cancel with no choice does nothing.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;

class MenuCancelListener implements DialogInterface.OnCancelListener {
    final ChannelsActivity activity;
    final ContextThemeWrapper wrapper;

    MenuCancelListener(ChannelsActivity channelsActivity, ContextThemeWrapper contextThemeWrapper) {
        this.activity = channelsActivity;
        this.wrapper = contextThemeWrapper;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ContentType contentType;
        boolean bl = Globals.flowFlag;
        if (ChannelsActivity.getMenuDialog(this.activity).wasChosen()) {
            contentType = ChannelsActivity.getMenuDialog(this.activity).getSelection();
            // While the flow flag is set, each case falls through to the next one
            switch (MenuSwitchMaps.mainMenuIndexes[contentType.ordinal()]) {
                case 1: {
                    // This acts only when the view mode is exactly 3000; otherwise the whole
                    // handler returns without switching.
                    if (ChannelsActivity.getViewMode(this.activity) != 3000) return;
                    ChannelsActivity.callSwitchView(this.activity, 5671);
                    if (!bl) return;
                }
                case 2: {
                    this.activity.switchToVod();
                    if (!bl) return;
                }
                case 3: {
                    Intent intent = new Intent(this.activity, Settings.class);
                    // Request code 100 identifies this launch when the activity receives its
                    // result.
                    this.activity.startActivityForResult(intent, 100);
                    if (!bl) return;
                }
                case 4: {
                    new MenuExitDialog(this, this.activity, R.string.exit).show();
                    if (!bl) return;
                }
                case 5: {
                    break;
                }
                // Unmapped types return here, so the about dialog below is reached only through
                // case 5, by direct match or fall-through.
                default: {
                    return;
                }
            }
            new MainMenuAboutDialog(this, this.wrapper).show();
        }
    }
}
