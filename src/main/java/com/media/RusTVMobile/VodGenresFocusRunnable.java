/*
 * When run, requests focus for the VOD genres list of the activity held by its
 * CurrentGenreFocusPoster.
 */
package com.media.RusTVMobile;

class VodGenresFocusRunnable implements Runnable
{
    final CurrentGenreFocusPoster holder;

    VodGenresFocusRunnable(CurrentGenreFocusPoster frt)
    {
        holder = frt;
    }
    
    @Override
    public void run()
    {
        ChannelsActivity.getVodGenresList(holder.activity).requestFocus();
    }
}
