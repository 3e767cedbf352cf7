/*
 * When run, gives focus to the activity's channels list, the same target that
 * WrapToFirstFocusRunnable uses.
 */
package com.media.RusTVMobile;

class WrapToLastFocusRunnable implements Runnable {
	WrapToLastFocusRunnable(WrapToLastFocusPoster holder) {
		this.holder = holder;
	}

	final WrapToLastFocusPoster holder;

	public void run() {
		ChannelsActivity.getChannelsList(holder.activity).requestFocus();
	}
}
