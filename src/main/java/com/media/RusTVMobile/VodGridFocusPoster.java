/*
 * Posts a VodGridFocusRunnable to the activity's handler, deferring the VOD grid focus request to
 * a later turn of its thread.
 */
package com.media.RusTVMobile;

class VodGridFocusPoster implements Runnable {
	VodGridFocusPoster(ChannelsActivity activity) {
		this.activity = activity;
	}

	final ChannelsActivity activity;

	public void run() {
		ChannelsActivity.getHandler(activity).post(new VodGridFocusRunnable(this));
	}
}
