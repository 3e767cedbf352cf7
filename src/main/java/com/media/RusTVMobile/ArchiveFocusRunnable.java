package com.media.RusTVMobile;

class ArchiveFocusRunnable implements Runnable
{
  final ArchiveUpdateRunnable owner;
  
  ArchiveFocusRunnable(ArchiveUpdateRunnable owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    ArchiveActivity.getProgramsList(this.owner.activity).requestFocus();
  }
}
