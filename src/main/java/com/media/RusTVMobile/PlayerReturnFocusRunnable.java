/*
 * When run, requests input focus for the channels list of the ChannelsActivity held by its poster.
 */
package com.media.RusTVMobile;

class PlayerReturnFocusRunnable implements Runnable {
	final PlayerReturnFocusPoster holder;

	PlayerReturnFocusRunnable(PlayerReturnFocusPoster holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getChannelsList(holder.activity).requestFocus();
	}
}
