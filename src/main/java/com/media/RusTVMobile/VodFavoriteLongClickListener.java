package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTVMobile.base.Video;

class VodFavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChannelsActivity activity;

    VodFavoriteLongClickListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int n, long l) {
        Video video = (Video)ChannelsActivity.getVodGrid(this.activity).getItemAtPosition(n);
        boolean bl = false;
        if (video != null) {
            ChannelsActivity.callToggleVodFavorite(this.activity, video);
            bl = true;
        }
        return bl;
    }
}
