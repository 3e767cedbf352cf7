/*
 * Handles a tap in the archive days gallery: it takes the tapped Date, stores it on the activity
 * as seconds and has the activity load programs from that time.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.Date;

class ArchiveDateSelectListener implements AdapterView.OnItemClickListener {
	final ArchiveActivity activity;

	ArchiveDateSelectListener(ArchiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Date date = (Date) ArchiveActivity.getDaysGallery(activity)
				.getAdapter().getItem(position);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		// Only year, month and day are set, so the item's time of day is kept; the division gives
		// whole seconds, e.g. 90500 ms becomes 90.
		calendar.set(year, monthOfYear, dayOfMonth);
		ArchiveActivity.setSelectedTime(activity,
				calendar.getTimeInMillis() / 1000);
		ArchiveActivity.loadProgramsFrom(activity);
	}
}
