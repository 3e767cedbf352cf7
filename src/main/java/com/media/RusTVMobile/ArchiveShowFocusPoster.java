/*
 * Runs off the UI thread after programmes are shown and posts ArchiveShowFocusRequest to the
 * handler.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class ArchiveShowFocusPoster implements Runnable {
	ArchiveShowFocusPoster(ArchiveActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	final ArchiveActivity activity;
	final Handler handler;

	public void run() {
		handler.post(new ArchiveShowFocusRequest(this));
	}
}
