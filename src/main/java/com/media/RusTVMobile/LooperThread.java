/*
 * Runnable that makes its thread a message-loop thread: it prepares a Looper, keeps a reference to
 * it and blocks in Looper.loop until that loop is quit.
 */
package com.media.RusTVMobile;

import android.os.Looper;

class LooperThread implements Runnable {
    private Looper looper;
    final LoginActivity activity;

    LooperThread(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void run() {
        Looper.prepare();
        this.looper = Looper.myLooper();
        Looper.loop();
        // Reached only after loop() has returned.
        this.looper.quit();
    }
}
