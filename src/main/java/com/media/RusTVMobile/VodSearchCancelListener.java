/*
 * Cancel handler of the VOD search dialog; onClick does nothing, so pressing the button starts no
 * search.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class VodSearchCancelListener
implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;

    VodSearchCancelListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
