/*
 * Caches the cover, title and genre views of a VideoGridAdapter cell. That adapter does not set
 * root.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VodViewHolder {

    public View root;

    public ImageView coverView;
    public TextView titleView;

    public TextView genreView;
}
