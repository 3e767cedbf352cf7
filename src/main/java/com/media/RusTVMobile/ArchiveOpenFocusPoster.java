/*
 * Started on its own thread when the archive opens; it posts ArchiveOpenFocusRequest to the
 * activity's handler.
 */
package com.media.RusTVMobile;

class ArchiveOpenFocusPoster implements Runnable {
    final ArchiveActivity activity;

    ArchiveOpenFocusPoster(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public void run() {
        ArchiveActivity.getHandler(this.activity).post(new ArchiveOpenFocusRequest(this));
    }
}
