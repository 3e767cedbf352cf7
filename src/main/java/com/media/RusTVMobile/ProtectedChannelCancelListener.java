/*
 * Dialog click listener that holds a ChannelsActivity and does nothing when its button is clicked.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class ProtectedChannelCancelListener implements DialogInterface.OnClickListener {
	ProtectedChannelCancelListener(final ChannelsActivity activity) {
		this.activity = activity;
	}

	final ChannelsActivity activity;

	public void onClick(DialogInterface dialog, int whichButton) { }
}
