/*
 * Holds the views of one archive row, from icon and labels to the play button and seek bar, so a
 * recycled row needs no lookups.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.media.RusTVMobile.ArchivePlayButton;

public class ArchiveViewHolder {
    public ImageView iconView;
    public View container;
    public TextView subtitleView;
    public TextView positionView;
    public TextView durationView;
    public TextView titleView;
    public ArchivePlayButton playButton;
    public SeekBar seekBar;
}
