package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.widget.TextView;

class OldPasswordEnterListener implements TextView.OnEditorActionListener
{
    final PasswordChangeDialogBuilder screen;


    OldPasswordEnterListener(PasswordChangeDialogBuilder ft)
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
