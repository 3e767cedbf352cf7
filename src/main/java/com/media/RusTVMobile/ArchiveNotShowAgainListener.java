/*
 * The not-show-again checkbox listener does nothing; ArchiveRemoveFavoriteListener reads the box's
 * state when OK is pressed.
 */
package com.media.RusTVMobile;

import android.widget.CompoundButton;

class ArchiveNotShowAgainListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ArchiveActivity activity;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	ArchiveNotShowAgainListener(ArchiveActivity archiveActivity) {
		activity = archiveActivity;
	}
}
