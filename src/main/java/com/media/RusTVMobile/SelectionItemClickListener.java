package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {        
    final RewindDaysDialog dialog;

    SelectionItemClickListener(RewindDaysDialog rewindDaysDialog) {
        this.dialog = rewindDaysDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        DateAdapter adapter = (DateAdapter) RewindDaysDialog.getDaysList(this.dialog).getAdapter();
        if (adapter != null) {
                RewindDaysDialog.assignDate(this.dialog, adapter.getItem(position));
        }
        this.dialog.dateChosen = true;
        this.dialog.cancel();
    }
}
