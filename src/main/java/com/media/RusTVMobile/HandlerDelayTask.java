/*
 * When run, it posts a group-list focus runnable to the stored handler, so the focus work executes
 * on that handler's looper thread.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class HandlerDelayTask implements Runnable {
    final Handler handler;
    final GroupSelectDialog owner;

    HandlerDelayTask(GroupSelectDialog groupSelectDialog, Handler handler) {
        this.owner = groupSelectDialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new GroupListFocusRunnable(this));
    }
}
