/*
 * A tap on the previous-day button moves the archive one day earlier; on the oldest day it does
 * nothing.
 */
package com.media.RusTVMobile;

import android.view.View;

class ArchivePrevDayListener implements View.OnClickListener
  {
    final ArchiveActivity activity;
    
    ArchivePrevDayListener(ArchiveActivity activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      ArchiveActivity.shiftDayBack(this.activity);
    }
  }
