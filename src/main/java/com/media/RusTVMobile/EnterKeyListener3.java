package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener3 implements TextView.OnEditorActionListener {
	final PasswordChangeDialogBuilder owner;

	EnterKeyListener3(PasswordChangeDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return ((event != null && actionId == 0 && event.getKeyCode() == 66));
	}
}
