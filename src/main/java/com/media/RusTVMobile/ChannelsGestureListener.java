/*
 * Turns horizontal flings on the channels screen into video page changes. A right-to-left fling
 * shows the next page and a left-to-right fling shows the previous one. Flings with too much
 * vertical travel are ignored, and all thresholds come from the activity's dp-based sizes. The
 * fling is never reported as consumed.
 */
package com.media.RusTVMobile;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChannelsGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final ChannelsActivity activity;

  ChannelsGestureListener(ChannelsActivity activity)
  {
    this.activity = activity;
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    if ((e1 != null) && (e2 != null))
    {
      if (Math.abs(e1.getY() - e2.getY()) > ChannelsActivity.getDpLarge(this.activity)) {
        return false;
      }
      // For right-to-left, the start x minus the end x must exceed the small distance, and the
      // horizontal speed must exceed the medium one.
      if ((e1.getX() - e2.getX() > ChannelsActivity.getDpSmall(this.activity)) && (Math.abs(velocityX) > ChannelsActivity.getDpMedium(this.activity)))
      {
        ChannelsActivity.callNextVodPage(this.activity);
	  	if (!AppUtils.flowFlag) {       
        	return false;
		}
      }
      if ((e2.getX() - e1.getX() > ChannelsActivity.getDpSmall(this.activity)) && (Math.abs(velocityX) > ChannelsActivity.getDpMedium(this.activity)))
      {
        ChannelsActivity.callPrevVodPage(this.activity);
        return false;
      }
    }
    return false;
  }

  public boolean onSingleTapUp(MotionEvent event)
  {
    // The touched grid position is computed, and the tap is not consumed.
    ChannelsActivity.getVodGrid(this.activity).pointToPosition((int)event.getX(), (int)event.getY());
    return false;
  }
}
