package com.media.RusTVMobile;

import android.os.Handler;

class ArchivePostRunnable implements Runnable {
	final ArchiveActivity activity;
	final Handler handler;
	public void run() {
		handler.post(new ArchiveRefocusTask(this));
	}

	ArchivePostRunnable(ArchiveActivity archiveActivity, Handler handler1) {
		activity = archiveActivity;
		handler = handler1;
	}
}
