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
        if (ArchiveActivity.getDaysDialog(this.activity).isDateChosen()) {
            long l = ArchiveActivity.getDaysDialog(this.activity).getSelectedDate().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(l);
            int n = calendar.get(5);
            int n2 = calendar.get(2);
            int n3 = calendar.get(1);
            calendar.set(n3, n2, n);
            ArchiveActivity.setSelectedTime(this.activity, calendar.getTimeInMillis() / 1000);
            ArchiveActivity.selectDayFrom(this.activity, calendar.getTimeInMillis());
            ArchiveActivity.loadProgramsFrom(this.activity);
        }
    }
}
