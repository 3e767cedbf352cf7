package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;

class ArchiveItemDialog extends VideoPlayerChooser {
    final ArchiveActivity activity;

    ArchiveItemDialog(ArchiveActivity archiveActivity, Context context, String string) {
        super(context, string);
        this.activity = archiveActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public void onVideoPlayerSelected(String string) {
        ArchiveActivity.openUrlFrom(this.activity, string);
    }
}
