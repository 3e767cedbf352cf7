package com.media.RusTVMobile;

class ChannelsFocusRunnable2 implements Runnable {
	final ChannelsPostRunnable holder;

	ChannelsFocusRunnable2(ChannelsPostRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getChannelsList(holder.activity).requestFocus();
	}
}
