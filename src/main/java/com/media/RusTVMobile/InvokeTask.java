/*
 * Runnable that calls autoLogin on the activity held by the given UpdateCheckThread when it runs.
 */
package com.media.RusTVMobile;

class InvokeTask implements Runnable {

    final UpdateCheckThread holder;

    InvokeTask(UpdateCheckThread updateCheckThread) {
        this.holder = updateCheckThread;
    }

    @Override
    public void run() {
        this.holder.activity.autoLogin();
    }
}
