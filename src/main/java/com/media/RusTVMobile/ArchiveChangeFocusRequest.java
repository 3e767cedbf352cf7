/*
 * Posted by ArchiveChangeFocusPoster; gives the programme list focus after a channel or favourite
 * change.
 */
package com.media.RusTVMobile;

class ArchiveChangeFocusRequest implements Runnable
{
    final ArchiveChangeFocusPoster holder;

    ArchiveChangeFocusRequest(ArchiveChangeFocusPoster poster)
    {
        holder = poster;
    }

    @Override
    public void run()
    {
        ArchiveActivity.getProgramsList(holder.activity).requestFocus();
    }
}
