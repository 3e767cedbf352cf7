/*
 * Editor-action listener for a PasswordChangeDialogBuilder field that consumes only an Enter key
 * press arriving with action id IME_NULL.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
        // A null event, such as an IME action sent without a key event, falls through to false so
        // default handling runs.
        if (event != null)
        {
            if (actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                return true;
            }
        }
        return false;
    }
}
