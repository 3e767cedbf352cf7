package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

final class PlayerOptionClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final IconItem[] items;

	PlayerOptionClickListener(Context context, IconItem[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IconItem item = items[which];
		AppUtils.launchPlayer(context, item.packageName, item.activityName,
				item.label);
		dialog.dismiss();
	}
}
