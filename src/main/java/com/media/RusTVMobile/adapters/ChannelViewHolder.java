package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.media.RusTVMobile.EpgButton;
import com.media.RusTVMobile.FavoriteButton;

public class ChannelViewHolder {
    public View container;
    public TextView nameView;
    public FavoriteButton favoriteButton;
    public EpgButton epgButton;
    public ImageView iconView;
    public TextView beginView;
    public TextView endView;
    public TextView descriptionView;
    public TextView elapsedView;
    public ProgressBar progressBar;
}
