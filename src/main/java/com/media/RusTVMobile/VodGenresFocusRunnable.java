package com.media.RusTVMobile;

class VodGenresFocusRunnable implements Runnable
{
    final ChannelsRefreshTask holder;

    VodGenresFocusRunnable(ChannelsRefreshTask frt)
    {
        holder = frt;
    }
    
    @Override
    public void run()
    {
        ChannelsActivity.getVodGenresList(holder.activity).requestFocus();
    }
}
