package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

class FilmPlayerChooser extends VideoPlayerChooser {
    final ChannelsActivity activity;

    FilmPlayerChooser(ChannelsActivity channelsActivity, Context context, String string) {
        super(context, string);
        this.activity = channelsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public void onVideoPlayerSelected(String string) {
        ChannelsActivity.callLaunchExternalPlayer(this.activity, string, true);
    }
}
