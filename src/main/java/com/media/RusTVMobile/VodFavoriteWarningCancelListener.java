/*
 * Cancel handler of the VOD favourites warning dialog; pressing the button runs no code of its
 * own.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class VodFavoriteWarningCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final ChannelsActivity activity;
	public void onClick(DialogInterface dialog, int which) {
	}

	VodFavoriteWarningCancelListener(ChannelsActivity channelsActivity) {
		activity = channelsActivity;
	}
}
