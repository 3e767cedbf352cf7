/*
 * When run, queues a VideoListFocusRunnable on the given Handler, so that work happens on a later
 * turn of the handler's thread rather than at once.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class VideoListFocusPoster
implements Runnable {
    final Handler handler;
    final VideoFilesDialog owner;

    VideoListFocusPoster(VideoFilesDialog videoFilesDialog, Handler handler) {
        this.owner = videoFilesDialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new VideoListFocusRunnable(this));
    }
}
