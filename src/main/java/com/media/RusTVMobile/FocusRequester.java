/*
 * Runnable that, when run, asks the view held by a VodGroupsLastItemFocusPoster to take focus.
 */
package com.media.RusTVMobile;

class FocusRequester implements Runnable {
    final VodGroupsLastItemFocusPoster host;

    FocusRequester(VodGroupsLastItemFocusPoster host) {
        this.host = host;
    }

    @Override
    public void run() {
        // host.view is read at run time, not at construction.
        host.view.requestFocus();
    }
}
