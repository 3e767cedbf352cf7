package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener2 implements TextView.OnEditorActionListener
{
    final PasswordChangeDialogBuilder screen;


    EnterKeyListener2(PasswordChangeDialogBuilder ft)
    {
        screen = ft;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (event != null)
        {
            if (actionId == 0 && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                return true;
            }
        }
        return false;
    }
}
