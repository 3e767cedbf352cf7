package com.media.RusTVMobile;

import android.graphics.Bitmap;

public interface ImageItem {
    Bitmap getLogoBitmap();

    int getId();

    int getIndex();

    String getTitle();

    Bitmap getThumbnailBitmap();
}
