package com.media.RusTVMobile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PlayerAppAdapter
extends ArrayAdapter<PlayerAppInfo> {
    final PlayerAppInfo[] items;
    final VideoPlayerChooser owner;

    PlayerAppAdapter(VideoPlayerChooser videoPlayerChooser, Context context, int n, int n2, PlayerAppInfo[] arrplayerAppInfo, PlayerAppInfo[] arrplayerAppInfo2) {
        super(context, n, n2, arrplayerAppInfo);
        this.owner = videoPlayerChooser;
        this.items = arrplayerAppInfo2;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        view = super.getView(n, view, viewGroup);
        TextView textView = (TextView)view.findViewById(android.R.id.text1);
        int n2 = (int)(VideoPlayerChooser.getChooserContext(this.owner).getResources().getDisplayMetrics().density * 32.0f + 0.5f);
        this.items[n].icon.setBounds(0, 0, n2, n2);
        textView.setCompoundDrawables(this.items[n].icon, null, null, null);
        textView.setCompoundDrawablePadding((int)(VideoPlayerChooser.getChooserContext(this.owner).getResources().getDisplayMetrics().density * 5.0f + 0.5f));
        return view;
    }
}
