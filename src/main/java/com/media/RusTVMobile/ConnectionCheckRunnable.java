/*
 * Checks the network for the update thread's activity. With no connection, it shows a long
 * connection-error toast and stops, unless AppUtils.flowFlag is set. Otherwise it calls autoLogin.
 */
package com.media.RusTVMobile;

import android.widget.Toast;

class ConnectionCheckRunnable implements Runnable
  {
    final UpdateCheckThread owner;
    
    ConnectionCheckRunnable(UpdateCheckThread owner)
    {
      this.owner = owner;
    }
    
    public void run()
    {
      if (!AppUtils.isNetworkConnected(this.owner.activity))
      {
        Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
	    if (!AppUtils.flowFlag) {
          return;
        }
      }
      this.owner.activity.autoLogin();
    }
  }
