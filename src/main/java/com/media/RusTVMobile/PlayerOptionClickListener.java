/*
 * Handles a pick from a list of player apps: the clicked index selects an item whose label,
 * activity and package name are saved through AppUtils before the dialog closes.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

final class PlayerOptionClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final PlayerAppInfo[] items;

	PlayerOptionClickListener(Context context, PlayerAppInfo[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PlayerAppInfo item = items[which];
		AppUtils.saveItemInfo(context, item.label, item.activityName,
				item.packageName);
		dialog.dismiss();
	}
}
