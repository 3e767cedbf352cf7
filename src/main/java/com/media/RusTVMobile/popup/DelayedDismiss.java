/*
 * Runnable that waits 100 ms on the thread running it, then dismisses the holder's popup window;
 * an interrupt during the wait skips the dismiss.
 */
package com.media.RusTVMobile.popup;

class DelayedDismiss implements Runnable {
    final PopupWindowHolder dialog;
    
    DelayedDismiss(final PopupWindowHolder dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        try {
            Thread.sleep(100L);
            this.dialog.popupWindow.dismiss();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
