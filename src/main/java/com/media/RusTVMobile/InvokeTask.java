package com.media.RusTVMobile;

class InvokeTask implements Runnable {

    final UpdateCheckThread holder;

    InvokeTask(UpdateCheckThread loginFetchThread) {
        this.holder = loginFetchThread;
    }

    @Override
    public void run() {
        this.holder.activity.autoLogin();
    }
}
