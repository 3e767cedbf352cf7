package com.media.RusTVMobile;

import android.os.Handler;

class TimedPostRunnable
implements Runnable {
    final Handler handler;
    final VideoFilesDialog owner;

    TimedPostRunnable(VideoFilesDialog videoFilesDialog, Handler handler) {
        this.owner = videoFilesDialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new VideoListFocusRunnable(this));
    }
}
