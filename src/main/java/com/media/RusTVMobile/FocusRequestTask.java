package com.media.RusTVMobile;

class FocusRequestTask implements Runnable {
    final ChannelUpdatePoster owner;

    FocusRequestTask(ChannelUpdatePoster channelUpdatePoster) {
        this.owner = channelUpdatePoster;
    }

    @Override
    public void run() {
        MainMenuDialog.getTvButton(this.owner.owner).requestFocus();
    }
}
