/*
 * Shows a long download-error toast on its task's activity; it is posted to the UI thread.
 */
package com.media.RusTVMobile;

import android.widget.Toast;

class DownloadErrorRunnable implements Runnable {
	final DownloadTask task;
	public void run() {
		Toast.makeText(task.activity,
				task.activity.getResources().getString(R.string.download_error),
				Toast.LENGTH_LONG).show();
	}

	DownloadErrorRunnable(DownloadTask downloadTask) {
		task = downloadTask;
	}
}
