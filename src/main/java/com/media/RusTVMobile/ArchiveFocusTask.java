package com.media.RusTVMobile;

class ArchiveFocusTask implements Runnable {
    final ArchiveRefreshTask holder;

    ArchiveFocusTask(ArchiveRefreshTask archiveRefreshTask) {
        this.holder = archiveRefreshTask;
    }

    @Override
    public void run() {
        ArchiveActivity.getProgramsList(holder.activity).requestFocus();
    }
}
