package com.media.RusTVMobile;

class ArchiveRefocusTask implements Runnable {
    final ArchivePostRunnable holder;

    ArchiveRefocusTask(ArchivePostRunnable archivePostRunnable) {
        this.holder = archivePostRunnable;
    }

    public void run() {
        ArchiveActivity.getProgramsList(this.holder.activity).requestFocus();
    }
}
