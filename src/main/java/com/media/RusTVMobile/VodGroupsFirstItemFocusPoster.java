/*
 * When run, posts a VodGroupsFocusRunnable built with this poster to the given handler; the view
 * and handler are fixed at construction.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class VodGroupsFirstItemFocusPoster implements Runnable {
    final VODGroupsListView view;
    final Handler handler;

    VodGroupsFirstItemFocusPoster(VODGroupsListView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    public void run() {
        handler.post(new VodGroupsFocusRunnable(this));
    }
}
