/*
 * Posted by ArchiveShowFocusPoster; gives the programme list focus once programmes are shown.
 */
package com.media.RusTVMobile;

class ArchiveShowFocusRequest implements Runnable
{
  final ArchiveShowFocusPoster owner;
  
  ArchiveShowFocusRequest(ArchiveShowFocusPoster owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    ArchiveActivity.getProgramsList(this.owner.activity).requestFocus();
  }
}
