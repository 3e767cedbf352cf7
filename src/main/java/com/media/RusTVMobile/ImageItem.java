/*
 * Contract for display items that supply a title, logo and thumbnail bitmaps, and slice colours
 * for normal and selected states.
 */
package com.media.RusTVMobile;

import android.graphics.Bitmap;

public interface ImageItem {
    Bitmap getLogoBitmap();

    int getSliceColor();

    int getSelectedSliceColor();

    String getTitle();

    Bitmap getThumbnailBitmap();
}
