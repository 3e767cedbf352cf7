/*
 * Holds a row's root view, image and text in public fields, null until assigned.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextViewHolder {
	public View rootView;
    
    public ImageView imageView;
    public TextView textView;
}
