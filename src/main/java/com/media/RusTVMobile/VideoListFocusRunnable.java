/*
 * When run, moves input focus to the VideoFilesDialog list reached through the poster's owner
 * field.
 */
package com.media.RusTVMobile;

class VideoListFocusRunnable implements Runnable {
	VideoListFocusRunnable(VideoListFocusPoster owner) {
		this.owner = owner;
	}

	final VideoListFocusPoster owner;

	public void run() {
		VideoFilesDialog.getVideoList(owner.owner).requestFocus();
	}
}
