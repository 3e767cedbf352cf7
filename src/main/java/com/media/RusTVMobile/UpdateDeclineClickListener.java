/*
 * Click listener for a button of the dialog built by UpdateDialogTask; it keeps that task and does
 * nothing when clicked.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class UpdateDeclineClickListener implements
		android.content.DialogInterface.OnClickListener {
	final UpdateDialogTask holder;
	public void onClick(DialogInterface dialog, int which) {
	}

	UpdateDeclineClickListener(UpdateDialogTask updateDialogTask) {
		holder = updateDialogTask;
	}
}
