/*
 * Forwards each touch event on the view it is attached to into a GestureDetector and reports
 * whether the detector consumed it.
 */
package com.media.RusTVMobile;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

    final ChannelsActivity activity;
    final GestureDetector gestureDetector;
	
    GestureTouchListener(ChannelsActivity act, GestureDetector det) {
        activity = act;
	gestureDetector = det;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

            // The detector's result decides whether the touch counts as handled; false leaves the
            // event to the view's own handling.
            return gestureDetector.onTouchEvent(event);
    }
}
