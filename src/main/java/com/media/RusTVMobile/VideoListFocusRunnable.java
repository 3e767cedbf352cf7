package com.media.RusTVMobile;

class VideoListFocusRunnable implements Runnable {
	VideoListFocusRunnable(TimedPostRunnable owner) {
		this.owner = owner;
	}

	final TimedPostRunnable owner;

	public void run() {
		VideoFilesDialog.getVideoList(owner.owner).requestFocus();
	}
}
