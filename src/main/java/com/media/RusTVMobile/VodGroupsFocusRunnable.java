/*
 * Runnable that, when run, gives focus to the view held by its VodGroupsFirstItemFocusPoster.
 */
package com.media.RusTVMobile;

class VodGroupsFocusRunnable implements Runnable {
    final VodGroupsFirstItemFocusPoster holder;

    VodGroupsFocusRunnable(VodGroupsFirstItemFocusPoster holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.view.requestFocus();
    }
}
