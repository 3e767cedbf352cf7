/*
 * Handles the exit button: it records eExit as the menu selection, marks the dialog chosen, then
 * cancels it.
 */
package com.media.RusTVMobile;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	ExitClickListener(final MainMenuDialog dialog) {
		this.dialog = dialog;
	}
	final MainMenuDialog dialog;
	public void onClick(View v) {
		MainMenuDialog.setSelection(dialog, ContentType.eExit);
		dialog.chosen = true;
		dialog.cancel();
	}

}
