/*
 * Touch handler that dismisses the holder's popup when a touch lands outside it and consumes that
 * event; every other action returns false, so the event passes on.
 */
package com.media.RusTVMobile.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final PopupWindowHolder dialog;
    
    OutsideTouchListener(final PopupWindowHolder dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean b = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.dialog.popupWindow.dismiss();
            b = true;
        }
        return b;
    }
}
