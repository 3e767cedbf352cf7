package com.media.RusTVMobile;

import android.os.Handler;

class ArchiveUpdateRunnable implements Runnable {
	ArchiveUpdateRunnable(ArchiveActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	final ArchiveActivity activity;
	final Handler handler;

	public void run() {
		handler.post(new ArchiveFocusRunnable(this));
	}
}
