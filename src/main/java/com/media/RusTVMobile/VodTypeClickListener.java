/*
 * Click handler for a MainMenuDialog that records VOD as the selected content type, marks a choice
 * as made and cancels the dialog; chosen is already true when cancel runs.
 */
package com.media.RusTVMobile;

import android.view.View;

class VodTypeClickListener implements View.OnClickListener {
    final MainMenuDialog dialog;

    VodTypeClickListener(MainMenuDialog mainMenuDialog) {
        this.dialog = mainMenuDialog;
    }

    @Override
    public void onClick(View v) {
        MainMenuDialog.setSelection(this.dialog, ContentType.eVOD);
        this.dialog.chosen = true;
        this.dialog.cancel();
    }
}
