/*
 * Listens for editor actions on the password confirmation field.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ConfirmPasswordEnterListener
implements TextView.OnEditorActionListener {
    final PasswordChangeDialogBuilder owner;

    ConfirmPasswordEnterListener(PasswordChangeDialogBuilder passwordChangeDialogBuilder) {
        this.owner = passwordChangeDialogBuilder;
    }

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        // Only a hardware Enter that arrives as IME_NULL is consumed, with no further action; all
        // other actions return false for default handling.
        if (keyEvent != null && n == EditorInfo.IME_NULL && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}
