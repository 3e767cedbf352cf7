package com.media.RusTVMobile;

import android.content.Context;

class AboutDialogWithHost extends AboutDialog {
	final MenuCancelListener host;

	AboutDialogWithHost(MenuCancelListener menuCancelListener, Context context) {
		super(context);
		host = menuCancelListener;
	}
}
