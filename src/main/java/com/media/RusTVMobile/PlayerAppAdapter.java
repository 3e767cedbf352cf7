/*
 * Array adapter for a VideoPlayerChooser's list of player apps. Each row reuses the base adapter's
 * view and gets the matching app's icon drawn to the left of its text, scaled to 32 dp with 5 dp
 * of padding. Both sizes are converted from the chooser context's display density each time a row
 * is built.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PlayerAppAdapter
extends ArrayAdapter<PlayerAppInfo> {
    /**
     * Read by the same position as the adapter's objects in getView, so it must be at least as
     * long as objects.
     */
    final PlayerAppInfo[] items;
    final VideoPlayerChooser owner;

    PlayerAppAdapter(VideoPlayerChooser videoPlayerChooser, Context context, int resource, int textViewResourceId, PlayerAppInfo[] objects, PlayerAppInfo[] apps) {
        super(context, resource, textViewResourceId, objects);
        this.owner = videoPlayerChooser;
        this.items = apps;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        // The row layout must contain a TextView with id android.R.id.text1, whatever
        // textViewResourceId was passed.
        TextView textView = (TextView)view.findViewById(android.R.id.text1);
        // Converts dp to pixels with rounding. For example, at density 1.5, 1.5*32+0.5 = 48.5,
        // which the cast truncates to 48.
        int iconSize = (int)(VideoPlayerChooser.getChooserContext(this.owner).getResources().getDisplayMetrics().density * 32.0f + 0.5f);
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // must be set first.
        this.items[position].icon.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawables(this.items[position].icon, null, null, null);
        textView.setCompoundDrawablePadding((int)(VideoPlayerChooser.getChooserContext(this.owner).getResources().getDisplayMetrics().density * 5.0f + 0.5f));
        return view;
    }
}
