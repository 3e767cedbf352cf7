package com.media.RusTVMobile;

import android.content.DialogInterface;

class ChannelsDialogClickListener3 implements DialogInterface.OnClickListener {
	ChannelsDialogClickListener3(final ChannelsActivity activity) {
		this.activity = activity;
	}

	final ChannelsActivity activity;

	public void onClick(DialogInterface dialog, int whichButton) { }
}
