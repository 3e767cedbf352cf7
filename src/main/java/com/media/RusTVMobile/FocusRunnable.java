package com.media.RusTVMobile;

class FocusRunnable implements Runnable
{
    final ChannelsRefreshTask holder;

    FocusRunnable(ChannelsRefreshTask frt)
    {
        holder = frt;
    }
    
    @Override
    public void run()
    {
        ChannelsActivity.getVodGenresList(holder.activity).requestFocus();
    }
}
