package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

class ChannelPlayerChooser extends VideoPlayerChooser {
    final boolean forceReload;
    final ChannelsActivity activity;

    ChannelPlayerChooser(ChannelsActivity channelsActivity, Context context, String string, boolean bl) {
        super(context, string);
        this.activity = channelsActivity;
        this.forceReload = bl;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public void onVideoPlayerSelected(String string) {
        ChannelsActivity.callLaunchExternalPlayer(this.activity, string, this.forceReload);
    }
}
