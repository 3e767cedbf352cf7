package com.media.RusTVMobile;

import android.os.Handler;

class VodGroupsPostRunnable2 implements Runnable {
    final VODGroupsListView view;
    final Handler handler;

    VodGroupsPostRunnable2(VODGroupsListView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    public void run() {
        handler.post(new VodGroupsFocusRunnable(this));
    }
}
