package com.media.RusTVMobile;

class InvokeTask implements Runnable {

    final LoginFetchThread holder;

    InvokeTask(LoginFetchThread loginFetchThread) {
        this.holder = loginFetchThread;
    }

    @Override
    public void run() {
        this.holder.activity.autoLogin();
    }
}
