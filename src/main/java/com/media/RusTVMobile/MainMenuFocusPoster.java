/*
 * When run, posts a FocusRequestTask that wraps itself to the given handler, which defers that
 * task to a later pass of the handler's queue.
 */
package com.media.RusTVMobile;

import android.os.Handler;

class MainMenuFocusPoster implements Runnable
  {
    final MainMenuDialog owner;
    final Handler handler;
    
    MainMenuFocusPoster(MainMenuDialog owner, Handler handler)
    {
      this.owner = owner;
      this.handler = handler;
    }
    
    public void run()
    {
      this.handler.post(new FocusRequestTask(this));
    }
  }
