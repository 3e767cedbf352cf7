/*
 * When run, requests input focus for the list view of the GroupSelectDialog that its
 * HandlerDelayTask holder refers to as owner.
 */
package com.media.RusTVMobile;

class GroupListFocusRunnable implements Runnable
{
    final HandlerDelayTask holder;
    
    GroupListFocusRunnable(HandlerDelayTask hdt)
    {
        holder = hdt;
    }
    
    @Override
    public void run()
    {
        GroupSelectDialog.getListView(holder.owner).requestFocus();
    }
}
