package com.media.RusTVMobile;

import android.content.DialogInterface;

class ChannelsDialogCancelListener implements DialogInterface.OnClickListener {
	ChannelsDialogCancelListener(final ChannelsActivity activity) {
		this.activity = activity;
	}

	final ChannelsActivity activity;

	public void onClick(DialogInterface dialog, int whichButton) { }
}
