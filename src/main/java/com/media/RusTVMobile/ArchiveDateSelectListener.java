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
		Calendar gmtCal = Calendar.getInstance();
		gmtCal.setTimeInMillis(date.getTime());
		int dayOfMonth = gmtCal.get(Calendar.DAY_OF_MONTH);
		int monthOfYear = gmtCal.get(Calendar.MONTH);
		int year = gmtCal.get(Calendar.YEAR);
		gmtCal.set(year, monthOfYear, dayOfMonth);
		ArchiveActivity.setSelectedTime(activity,
				gmtCal.getTimeInMillis() / 1000);
		ArchiveActivity.loadProgramsFrom(activity);
	}
}
