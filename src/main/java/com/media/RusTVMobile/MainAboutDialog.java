/*
 * AboutDialog variant that also holds the main activity passed in.
 */
package com.media.RusTVMobile;

import android.content.Context;

class MainAboutDialog extends AboutDialog {
	final MainActivity activity;

	MainAboutDialog(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
