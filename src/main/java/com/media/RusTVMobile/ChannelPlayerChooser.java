/*
 * Player choice dialog for a live channel: the picked player gets the URL and the HD flag through
 * ChannelsActivity.callLaunchExternalPlayer, and onClick adds nothing.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

class ChannelPlayerChooser extends VideoPlayerChooser {
    final boolean hdFlag;
    final ChannelsActivity activity;

    ChannelPlayerChooser(ChannelsActivity channelsActivity, Context context, String url, boolean hdFlag) {
        super(context, url);
        this.activity = channelsActivity;
        this.hdFlag = hdFlag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public void onVideoPlayerSelected(String url) {
        ChannelsActivity.callLaunchExternalPlayer(this.activity, url, this.hdFlag);
    }
}
