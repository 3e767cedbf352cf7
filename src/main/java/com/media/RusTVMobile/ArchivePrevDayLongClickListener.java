/*
 * A long press on the previous-day button opens the date dialog; returning true consumes the
 * press, so no click follows.
 */
package com.media.RusTVMobile;

import android.view.View;

class ArchivePrevDayLongClickListener implements View.OnLongClickListener {
    final ArchiveActivity activity;

    ArchivePrevDayLongClickListener(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        this.activity.showDateDialog();
        return true;
    }
}
