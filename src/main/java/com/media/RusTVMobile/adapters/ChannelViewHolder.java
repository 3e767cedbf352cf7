/*
 * Holds the views of one channel row in public fields. Each field stays null until a caller
 * assigns it, and the class itself does no lookup or binding.
 */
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
    public TextView scheduleView;
    public TextView separatorView;
    public TextView remainingView;
    public TextView infoView;
    public ProgressBar progressBar;
}
