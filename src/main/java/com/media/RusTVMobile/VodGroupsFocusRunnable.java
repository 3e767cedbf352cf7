package com.media.RusTVMobile;

class VodGroupsFocusRunnable implements Runnable {
    final VodGroupsPostRunnable2 holder;

    VodGroupsFocusRunnable(VodGroupsPostRunnable2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.view.requestFocus();
    }
}
