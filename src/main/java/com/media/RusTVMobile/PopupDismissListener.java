/*
 * Clears the popup window reference held by ArchiveActivity when the popup is dismissed, through
 * its static setPopupWindow accessor.
 */
package com.media.RusTVMobile;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ArchiveActivity activity;

    PopupDismissListener(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public void onDismiss() {
        ArchiveActivity.setPopupWindow(this.activity, null);
    }
}
