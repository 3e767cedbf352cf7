/*
 * When run, queues a FocusRequester built with this poster on the given handler, so it executes on
 * a later turn of that handler's thread.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class VodGroupsLastItemFocusPoster implements Runnable
  {
    final VODGroupsListView view;
    final Handler handler;
    
    VodGroupsLastItemFocusPoster(VODGroupsListView view, Handler handler)
    {
      this.view = view;
      this.handler = handler;
    }
    
    public void run()
    {
      this.handler.post(new FocusRequester(this));
    }
  }
