/*
 * Public holder for a row's root view, cover image and title, info and description text views.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    public View root;

    public ImageView coverView;
    public TextView titleView;
    public TextView infoView;
    public TextView descriptionView;
}
