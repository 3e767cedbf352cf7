/*
 * Confirmation dialog that finishes the given ArchiveActivity when the user presses OK; Cancel
 * only dismisses, through ConfirmDialog.
 */
package com.media.RusTVMobile;

import android.content.Context;

class ArchiveExitDialog extends ConfirmDialog {
    final ArchiveActivity activity;

    ArchiveExitDialog(ArchiveActivity archiveActivity, Context applicationContext, int exitQuestion) {
        super(applicationContext, exitQuestion);
        this.activity = archiveActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
