package com.media.RusTVMobile;

import android.view.View;

class ArchiveLongClickListener2 implements View.OnLongClickListener {
	ArchiveLongClickListener2(final ArchiveActivity activity) 
	{
		this.activity = activity;
	}

	final ArchiveActivity activity;

	public boolean onLongClick(View v) {
		activity.showDateDialog();
		return true;
	}
}
