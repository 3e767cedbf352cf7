package com.media.RusTVMobile;

import android.os.Handler;

class ArchiveHandlerRunnable implements Runnable
{
    final ArchiveActivity activity;
    final Handler handler;

    ArchiveHandlerRunnable(ArchiveActivity ta, Handler h)
    {
        activity = ta;
        handler = h;
    }

    @Override
    public void run()
    {
        handler.post(new ArchiveFocusRunnable2(this));
    }
}
