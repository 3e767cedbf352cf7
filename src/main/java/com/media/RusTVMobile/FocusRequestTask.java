package com.media.RusTVMobile;

class FocusRequestTask implements Runnable {
    final MainMenuFocusPoster owner;

    FocusRequestTask(MainMenuFocusPoster channelUpdatePoster) {
        this.owner = channelUpdatePoster;
    }

    @Override
    public void run() {
        MainMenuDialog.getTvButton(this.owner.owner).requestFocus();
    }
}
