/*
 * Runs off the UI thread and posts ArchiveChangeFocusRequest to the activity's handler, so focus
 * moves on the UI thread.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class ArchiveChangeFocusPoster implements Runnable
{
    final ArchiveActivity activity;
    final Handler handler;

    ArchiveChangeFocusPoster(ArchiveActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.post(new ArchiveChangeFocusRequest(this));
    }
}
