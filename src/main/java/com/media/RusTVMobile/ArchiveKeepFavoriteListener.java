/*
 * Cancel button of the remove-favourite warning; it does nothing, so the dialog closes and the
 * favourite stays.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class ArchiveKeepFavoriteListener implements
		android.content.DialogInterface.OnClickListener {
	final ArchiveActivity activity;
	public void onClick(DialogInterface dialog, int which) {
		}

	ArchiveKeepFavoriteListener(ArchiveActivity archiveActivity) {
		activity = archiveActivity;
	}
}
