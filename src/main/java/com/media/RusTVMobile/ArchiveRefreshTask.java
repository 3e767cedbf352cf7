package com.media.RusTVMobile;

class ArchiveRefreshTask implements Runnable {
    final ArchiveActivity activity;

    ArchiveRefreshTask(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public void run() {
        ArchiveActivity.getHandler(this.activity).post(new ArchiveFocusTask(this));
    }
}
