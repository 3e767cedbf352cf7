package com.media.RusTVMobile;

class ChannelsListFocusRunnable implements Runnable {
	ChannelsListFocusRunnable(ChannelsUpdateTask holder) {
		this.holder = holder;
	}

	final ChannelsUpdateTask holder;

	public void run() {
		ChannelsActivity.getChannelsList(holder.activity).requestFocus();
	}
}
