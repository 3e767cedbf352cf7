package com.media.RusTVMobile;

import android.content.DialogInterface;

class ChannelsDialogClickListener2 implements
		android.content.DialogInterface.OnClickListener {
	final ChannelsActivity activity;
	public void onClick(DialogInterface dialog, int which) {
	}

	ChannelsDialogClickListener2(ChannelsActivity channelsActivity) {
		activity = channelsActivity;
	}
}
