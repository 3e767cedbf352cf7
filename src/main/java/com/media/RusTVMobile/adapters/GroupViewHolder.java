/*
 * Caches a group row's title and container views.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.TextView;

public class GroupViewHolder {
	public TextView title;
	public View container;
}
