/*
 * A click stores the settings selection, flags the main menu as chosen and cancels it, which hands
 * the choice to the dialog's cancel handling.
 */
package com.media.RusTVMobile;

import android.view.View;

class SettingsButtonListener implements View.OnClickListener {
    final MainMenuDialog dialog;

    SettingsButtonListener(MainMenuDialog mainMenuDialog) {
        this.dialog = mainMenuDialog;
    }

    @Override
    public void onClick(View view) {
        MainMenuDialog.setSelection(this.dialog, ContentType.eSettings);
        this.dialog.chosen = true;
        this.dialog.cancel();
    }
}
