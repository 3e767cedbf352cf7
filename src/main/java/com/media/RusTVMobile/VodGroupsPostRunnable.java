package com.media.RusTVMobile;

import android.os.Handler;

class VodGroupsPostRunnable implements Runnable
  {
    final VODGroupsListView view;
    final Handler handler;
    
    VodGroupsPostRunnable(VODGroupsListView view, Handler handler)
    {
      this.view = view;
      this.handler = handler;
    }
    
    public void run()
    {
      this.handler.post(new FocusRequester(this));
    }
  }
