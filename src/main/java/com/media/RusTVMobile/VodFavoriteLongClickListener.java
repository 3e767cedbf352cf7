/*
 * Toggles the VOD favourite state of a long-pressed video in the activity's VOD grid.
 */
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
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is looked up in the activity's VOD grid, not in the adapterView passed in.
        Video video = (Video)ChannelsActivity.getVodGrid(this.activity).getItemAtPosition(position);
        boolean handled = false;
        // A null item leaves favourites alone and returns false, so the long press is not
        // consumed.
        if (video != null) {
            ChannelsActivity.callToggleVodFavorite(this.activity, video);
            handled = true;
        }
        return handled;
    }
}
