package com.media.RusTVMobile;

class ChannelsViewFocusRunnable implements Runnable {
	final ChannelsPostTask holder;

	ChannelsViewFocusRunnable(ChannelsPostTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getChannelsList(holder.activity).requestFocus();
	}
}
