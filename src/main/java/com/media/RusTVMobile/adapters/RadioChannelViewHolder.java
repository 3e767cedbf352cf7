/*
 * Holds a radio row's icon and name views, null until assigned.
 */
package com.media.RusTVMobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class RadioChannelViewHolder {

    public ImageView iconView;
    public TextView nameView;
}
