/*
 * Gives focus to the VOD grid of its poster's activity; VodGridFocusPoster posts it to the
 * activity's handler.
 */
package com.media.RusTVMobile;

class VodGridFocusRunnable implements Runnable {
	VodGridFocusRunnable(VodGridFocusPoster owner) {
		this.owner = owner;
	}

	final VodGridFocusPoster owner;

	public void run() {
		ChannelsActivity.getVodGrid(owner.activity).requestFocus();
	}
}
