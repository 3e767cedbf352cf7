package com.media.RusTVMobile;

import android.os.Handler;

class ChannelUpdatePoster implements Runnable
  {
    final MainMenuDialog owner;
    final Handler handler;
    
    ChannelUpdatePoster(MainMenuDialog owner, Handler handler)
    {
      this.owner = owner;
      this.handler = handler;
    }
    
    public void run()
    {
      this.handler.post(new FocusRequestTask(this));
    }
  }
