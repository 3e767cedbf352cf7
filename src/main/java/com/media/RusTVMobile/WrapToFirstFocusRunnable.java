/*
 * When run, gives focus to the activity's channels list; WrapToFirstFocusPoster posts it.
 */
package com.media.RusTVMobile;

class WrapToFirstFocusRunnable implements Runnable {
	final WrapToFirstFocusPoster holder;

	WrapToFirstFocusRunnable(WrapToFirstFocusPoster holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getChannelsList(holder.activity).requestFocus();
	}
}
