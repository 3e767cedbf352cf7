/*
 * A click marks the main menu as chosen with the information selection, then cancels the dialog so
 * its cancel handling reads that selection.
 */
package com.media.RusTVMobile;

import android.view.View;

class InformationButtonListener
implements View.OnClickListener {
    final MainMenuDialog dialog;

    InformationButtonListener(MainMenuDialog mainMenuDialog) {
        this.dialog = mainMenuDialog;
    }

    @Override
    public void onClick(View view) {
        MainMenuDialog.setSelection(this.dialog, ContentType.eInformation);
        this.dialog.chosen = true;
        this.dialog.cancel();
    }
}
