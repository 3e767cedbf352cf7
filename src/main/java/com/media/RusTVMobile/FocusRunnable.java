package com.media.RusTVMobile;

class FocusRunnable implements Runnable
{
    final CurrentGenreFocusPoster holder;

    FocusRunnable(CurrentGenreFocusPoster frt)
    {
        holder = frt;
    }
    
    @Override
    public void run()
    {
        ChannelsActivity.getVodGenresList(holder.activity).requestFocus();
    }
}
