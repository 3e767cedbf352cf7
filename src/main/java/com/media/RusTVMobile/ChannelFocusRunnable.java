package com.media.RusTVMobile;

class ChannelFocusRunnable implements Runnable
{
    final HandlerDelayTask holder;
    
    ChannelFocusRunnable(HandlerDelayTask hdt)
    {
        holder = hdt;
    }
    
    @Override
    public void run()
    {
        GroupSelectDialog.getListView(holder.owner).requestFocus();
    }
}
