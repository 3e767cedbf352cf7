/*
 * Editor-action listener for a PasswordChangeDialogBuilder field. It consumes only an Enter key
 * event delivered with action id IME_NULL and returns false for everything else, including actions
 * that arrive with no key event.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NewPasswordEnterListener implements TextView.OnEditorActionListener {
	final PasswordChangeDialogBuilder owner;

	NewPasswordEnterListener(PasswordChangeDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return ((event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
	}
}
