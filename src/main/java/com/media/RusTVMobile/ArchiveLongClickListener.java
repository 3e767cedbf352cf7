package com.media.RusTVMobile;

import android.view.View;

class ArchiveLongClickListener implements View.OnLongClickListener {
    final ArchiveActivity activity;

    ArchiveLongClickListener(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        this.activity.showDateDialog();
        return true;
    }
}
