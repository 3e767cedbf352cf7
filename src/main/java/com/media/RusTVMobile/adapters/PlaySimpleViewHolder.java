package com.media.RusTVMobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image and name views of a PlaySimpleAdapter row, stored as the row's tag.
 */
public class PlaySimpleViewHolder {

    public ImageView imageView;
    public TextView nameView;
}
