package com.media.RusTVMobile;

class FocusRequester implements Runnable {
    final VodGroupsPostRunnable host;

    FocusRequester(VodGroupsPostRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.view.requestFocus();
    }
}
