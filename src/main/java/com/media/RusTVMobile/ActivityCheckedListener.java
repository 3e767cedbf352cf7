package com.media.RusTVMobile;

import android.widget.CompoundButton;

class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ChannelsActivity activity;
	
	ActivityCheckedListener(ChannelsActivity act) {
		activity = act;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
