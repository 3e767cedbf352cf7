/*
 * An editor action handler that returns true only for an Enter key event delivered with IME_NULL.
 * A null event and any other action return false, so default handling goes ahead.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ProtectedVideoEditorActionListener implements TextView.OnEditorActionListener {
	ProtectedVideoEditorActionListener(final ProtectedVideoCancelListener owner) {
		this.owner = owner;
	}

	final ProtectedVideoCancelListener owner;

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return (event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
	}
}
