/*
 * Player choice dialog for an archive URL: the picked player opens the URL through
 * ArchiveActivity.openUrl, and onClick adds nothing.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

class ArchivePlayerChooser extends VideoPlayerChooser {
    final ArchiveActivity activity;

    ArchivePlayerChooser(ArchiveActivity archiveActivity, Context context, String url) {
        super(context, url);
        this.activity = archiveActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public void onVideoPlayerSelected(String url) {
        ArchiveActivity.openUrlFrom(this.activity, url);
    }
}
