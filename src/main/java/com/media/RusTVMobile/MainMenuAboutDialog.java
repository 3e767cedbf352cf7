/*
 * AboutDialog built from a context that also keeps the MenuCancelListener it is given; it adds no
 * behaviour of its own.
 */
package com.media.RusTVMobile;

import android.content.Context;

class MainMenuAboutDialog extends AboutDialog {
	final MenuCancelListener host;

	MainMenuAboutDialog(MenuCancelListener menuCancelListener, Context context) {
		super(context);
		host = menuCancelListener;
	}
}
