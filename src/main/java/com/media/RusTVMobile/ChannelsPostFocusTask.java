package com.media.RusTVMobile;

class ChannelsPostFocusTask implements Runnable {
	ChannelsPostFocusTask(ChannelsActivity activity) {
		this.activity = activity;
	}

	final ChannelsActivity activity;

	public void run() {
		ChannelsActivity.getHandler(activity).post(new ChannelsFocusRunnable3(this));
	}
}
