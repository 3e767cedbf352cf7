package com.media.RusTVMobile;

class ChannelsFocusRunnable3 implements Runnable {
	ChannelsFocusRunnable3(ChannelsPostFocusTask owner) {
		this.owner = owner;
	}

	final ChannelsPostFocusTask owner;

	public void run() {
		ChannelsActivity.getVodGrid(owner.activity).requestFocus();
	}
}
