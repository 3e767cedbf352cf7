/*
 * Checkbox listener that holds a ChannelsActivity and whose onCheckedChanged has an empty body, so
 * it has no effect.
 */
package com.media.RusTVMobile;

import android.widget.CompoundButton;

class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChannelsActivity activity;
	
	NoOpCheckedListener(ChannelsActivity act) {
		activity = act;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
