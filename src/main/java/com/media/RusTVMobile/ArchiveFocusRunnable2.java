package com.media.RusTVMobile;

class ArchiveFocusRunnable2 implements Runnable
{
    final ArchiveHandlerRunnable holder;

    ArchiveFocusRunnable2(ArchiveHandlerRunnable har)
    {
        holder = har;
    }

    @Override
    public void run()
    {
        ArchiveActivity.getProgramsList(holder.activity).requestFocus();
    }
}
