/*
 * Runnable that shows the stored alert dialog whenever it runs, on the thread that runs it.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;

class ShowDialogRunnable implements Runnable {
	final ProtectedVideoCancelListener host;
	final AlertDialog dialog;

	ShowDialogRunnable(ProtectedVideoCancelListener host, AlertDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.show();
	}
}
