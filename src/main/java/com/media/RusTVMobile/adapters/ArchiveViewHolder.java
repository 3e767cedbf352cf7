package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.media.RusTVMobile.ArchivePlayButton;

public class ArchiveViewHolder {
    public ImageView iconView;
    public View container;
    public TextView titleView;
    public TextView durationView;
    public TextView beginView;
    public TextView endView;
    public ArchivePlayButton playButton;
    public SeekBar seekBar;
}
