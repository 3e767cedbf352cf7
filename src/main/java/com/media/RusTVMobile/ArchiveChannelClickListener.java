/*
 * Handles taps on the channel strip: the tapped Channel becomes the activity's channel, and its
 * programmes load for the current day.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTVMobile.base.Channel;

class ArchiveChannelClickListener implements AdapterView.OnItemClickListener {        
    final ArchiveActivity activity;
    
    ArchiveChannelClickListener(ArchiveActivity archiveActivity) {
        this.activity = archiveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Channel ch = (Channel) ArchiveActivity.getChannelsGallery(this.activity)
                .getAdapter().getItem(position);
        // A null item at that position changes nothing.
        if (ch != null) {
            this.activity.selectChannel(ch);
        }
    }
}
