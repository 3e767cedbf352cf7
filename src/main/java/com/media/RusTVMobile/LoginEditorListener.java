/*
 * Reports an editor action as handled only for a hardware Enter key, meaning IME_NULL with a key
 * event. Actions without a key event return false.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorListener implements TextView.OnEditorActionListener
  {
    final LoginActivity activity;
    
    LoginEditorListener(LoginActivity instance)
    {
      this.activity = instance;
    }
    
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
      return (event != null) && (actionId == EditorInfo.IME_NULL) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }
  }
