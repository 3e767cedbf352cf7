/*
 * Handles keys in the dialog where a channel number is typed. Left and right D-pad keys step the
 * number in the field down or up, kept within 1 to 999. Enter or D-pad center plays the typed
 * channel and closes the dialog. Only key-up events that were not canceled are acted on.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class ChannelNumberKeyListener implements View.OnKeyListener
  {
    final ChannelsActivity activity;
    final EditText textInput;
    final AlertDialog dialog;
    
    ChannelNumberKeyListener(ChannelsActivity activity, EditText text, AlertDialog dialog)
    {
      this.activity = activity;
      this.textInput = text;
      this.dialog = dialog;
    }
    
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
      long longCh;
      String strCh;
      if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
        try
        {
          if (event.getAction() == KeyEvent.ACTION_UP)
          {
            boolean canceled = event.isCanceled();
            if (!canceled)
            {
              strCh = this.textInput.getText().toString().trim();
              // -1 stands for text that does not parse as a number, and in that case the field is
              // left as typed.
              longCh = -1L;
              try
              {
                longCh = Long.valueOf(strCh);
              }
              catch (NumberFormatException ignored){}
              if (longCh != -1L)
              {
	  	     	  long longCh2 = 999;
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                  longCh2 = longCh + 1;
                  // Stepping up is capped at 999, or 998 when AppUtils.flowFlag is set. For
                  // example, 5 becomes 6 and 999 stays 999.
                  if (999 < longCh2) {
                    longCh2 = 999;
	  	      		if (AppUtils.flowFlag) {
          			longCh2 -= 1;
	  	      		}
                  }
                }
                else
                {
                  longCh2 = longCh - 1;
                  // Stepping down stops at 1, so 1 stays 1 and a typed 0 also becomes 1.
                  if (longCh2 < 1) {
                    longCh2 = 1;
                  }
                }
                this.textInput.setText(String.valueOf(longCh2));
              }
            }
          }
        }
        catch (NumberFormatException e)
        {
          throw e;
        }
      }
      try
      {
        // Any other key, a key-down or a canceled event returns false so the view keeps its
        // default handling. Left and right D-pad keys also return false here after stepping.
        if (((keyCode != KeyEvent.KEYCODE_ENTER) && (keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) || (event.getAction() != KeyEvent.ACTION_UP) || (event.isCanceled())) {
          return false;
        }
        strCh = this.textInput.getText().toString().trim();
        longCh = -1L;
        try
        {
          longCh = Long.valueOf(strCh);
        }
        catch (NumberFormatException ignored){}
        // Text that does not parse is passed on as -1. The dialog is dismissed whatever the id,
        // and true marks the key as consumed.
        ChannelsActivity.callPlayChannelById(this.activity, longCh);
        this.dialog.dismiss();
      }
      catch (NumberFormatException e)
      {
        throw e;
      }
      return true;
    }
  }
