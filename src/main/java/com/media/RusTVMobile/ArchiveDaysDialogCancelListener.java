/*
 * Applies the date picked in the archive's date dialog when that dialog is cancelled or closed: it
 * sets selectedTime in seconds, moves the day strip and loads that day.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

import java.util.Calendar;

class ArchiveDaysDialogCancelListener implements DialogInterface.OnCancelListener {
    final ArchiveActivity activity;

    ArchiveDaysDialogCancelListener(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A plain cancel with no date chosen changes nothing.
        if (ArchiveActivity.getDaysDialog(this.activity).isDateChosen()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ArchiveActivity.getDaysDialog(this.activity).getSelectedDate().getTime());
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // set(year, month, day) rewrites only the date fields, so the chosen date's time of
            // day carries into selectedTime and into selectDay's exact match.
            calendar.set(year, monthOfYear, dayOfMonth);
            ArchiveActivity.setSelectedTime(this.activity, calendar.getTimeInMillis() / 1000);
            ArchiveActivity.selectDayFrom(this.activity, calendar.getTimeInMillis());
            ArchiveActivity.loadProgramsFrom(this.activity);
        }
    }
}
