/*
 * A long press on the next-day button opens the date dialog; returning true consumes the press.
 */
package com.media.RusTVMobile;

import android.view.View;

class ArchiveNextDayLongClickListener implements View.OnLongClickListener {
	ArchiveNextDayLongClickListener(final ArchiveActivity activity) 
	{
		this.activity = activity;
	}

	final ArchiveActivity activity;

	public boolean onLongClick(View v) {
		activity.showDateDialog();
		return true;
	}
}
