package com.media.RusTVMobile;

import android.content.DialogInterface;

class ArchiveDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	final ArchiveActivity activity;
	public void onClick(DialogInterface dialog, int which) {
		}

	ArchiveDialogClickListener(ArchiveActivity archiveActivity) {
		activity = archiveActivity;
	}
}
