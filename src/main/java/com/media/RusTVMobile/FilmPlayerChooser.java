/*
 * VideoPlayerChooser for one URL. When a player is selected, it passes the URL to
 * ChannelsActivity's external-player launcher with the flag true. Its dialog button click does
 * nothing.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

class FilmPlayerChooser extends VideoPlayerChooser {
    final ChannelsActivity activity;

    FilmPlayerChooser(ChannelsActivity channelsActivity, Context context, String url) {
        super(context, url);
        this.activity = channelsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public void onVideoPlayerSelected(String url) {
        ChannelsActivity.callLaunchExternalPlayer(this.activity, url, true);
    }
}
