package com.media.RusTVMobile;

import android.content.DialogInterface;

class ListDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	final UpdateDialogTask holder;
	public void onClick(DialogInterface dialog, int which) {
	}

	ListDialogClickListener(UpdateDialogTask updateDialogTask) {
		holder = updateDialogTask;
	}
}
