/*
 * Posted by ArchiveSeekFocusPoster; gives the programme list focus again after a seek step.
 */
package com.media.RusTVMobile;

class ArchiveSeekFocusRequest implements Runnable {
    final ArchiveSeekFocusPoster holder;

    ArchiveSeekFocusRequest(ArchiveSeekFocusPoster poster) {
        this.holder = poster;
    }

    public void run() {
        ArchiveActivity.getProgramsList(this.holder.activity).requestFocus();
    }
}
