/*
 * ArrayAdapter that shows each PlayerAppInfo as a text row with its icon drawn to the left of the
 * label. The base adapter builds rows from the first items array, while icons come from the second
 * array at the same position, so the two arrays need the same order and length.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class IconListAdapter extends ArrayAdapter<PlayerAppInfo> {
        final Context appContext;
        final PlayerAppInfo[] items;
    IconListAdapter(Context context, int id, int i, PlayerAppInfo[] items, Context applicationContext, PlayerAppInfo[] items2) {
        super(context, id, i, items);
        this.appContext = applicationContext;
        this.items = items2;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Converts 32 dp to pixels and rounds to the nearest value; at density 2.0 this is 32 * 2
        // + 0.5 = 64.5, cast to 64.
        int iconsize = (int) (32 * appContext.getResources().getDisplayMetrics().density + 0.5f);
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds rather than its intrinsic size.
        items[position].icon.setBounds(0, 0, iconsize, iconsize);
        textView.setCompoundDrawables(items[position].icon, null, null, null);
        // Gap of 5 dp between icon and text, rounded the same way.
        textView.setCompoundDrawablePadding((int) (5 * appContext.getResources().getDisplayMetrics().density + 0.5f));
        return view;
    }
}
