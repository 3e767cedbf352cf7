/*
 * Runnable that shows the stored alert dialog when run, on whichever thread runs it.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;

class ShowChannelsDialogRunnable implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    ShowChannelsDialogRunnable(ChannelsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
