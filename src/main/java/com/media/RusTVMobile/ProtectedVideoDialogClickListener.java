/*
 * A dialog button handler that stores its ProtectedVideoCancelListener owner but does nothing when
 * a button is clicked.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class ProtectedVideoDialogClickListener implements DialogInterface.OnClickListener {
	ProtectedVideoDialogClickListener(final ProtectedVideoCancelListener owner) {
		this.owner = owner;
	}

	final ProtectedVideoCancelListener owner;

	public void onClick(DialogInterface dialog, int whichButton) { }
}
