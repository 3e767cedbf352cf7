/*
 * Runs off the UI thread after a seek step and posts ArchiveSeekFocusRequest to the activity's
 * handler.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class ArchiveSeekFocusPoster implements Runnable {
	final ArchiveActivity activity;
	final Handler handler;
	public void run() {
		handler.post(new ArchiveSeekFocusRequest(this));
	}

	ArchiveSeekFocusPoster(ArchiveActivity archiveActivity, Handler handler1) {
		activity = archiveActivity;
		handler = handler1;
	}
}
