/*
 * Handles a tap in a RewindDaysDialog's day list. It stores the tapped day as the dialog's date,
 * marks that a date was chosen, and then cancels the dialog.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

class DayItemClickListener implements AdapterView.OnItemClickListener {        
    final RewindDaysDialog dialog;

    DayItemClickListener(RewindDaysDialog rewindDaysDialog) {
        this.dialog = rewindDaysDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        DateAdapter adapter = (DateAdapter) RewindDaysDialog.getDaysList(this.dialog).getAdapter();
        // With no adapter set, no date is assigned, but dateChosen below is still set to true.
        if (adapter != null) {
                RewindDaysDialog.assignDate(this.dialog, adapter.getItem(position));
        }
        this.dialog.dateChosen = true;
        // dateChosen is set before cancel(), so any cancel listener on the dialog already sees it
        // as true.
        this.dialog.cancel();
    }
}
