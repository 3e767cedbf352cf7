package com.media.RusTVMobile;

import android.view.View;

class ArchiveButtonListener implements View.OnClickListener
  {
    final ArchiveActivity activity;
    
    ArchiveButtonListener(ArchiveActivity activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      ArchiveActivity.shiftDayBack(this.activity);
    }
  }
