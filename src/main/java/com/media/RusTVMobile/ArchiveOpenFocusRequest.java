/*
 * Posted by ArchiveOpenFocusPoster; gives the programme list focus once the archive has opened.
 */
package com.media.RusTVMobile;

class ArchiveOpenFocusRequest implements Runnable {
    final ArchiveOpenFocusPoster holder;

    ArchiveOpenFocusRequest(ArchiveOpenFocusPoster poster) {
        this.holder = poster;
    }

    @Override
    public void run() {
        ArchiveActivity.getProgramsList(holder.activity).requestFocus();
    }
}
