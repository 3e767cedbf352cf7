package com.media.RusTVMobile;

import android.widget.CompoundButton;

class ArchiveCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ArchiveActivity activity;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	ArchiveCheckListener(ArchiveActivity archiveActivity) {
		activity = archiveActivity;
	}
}
