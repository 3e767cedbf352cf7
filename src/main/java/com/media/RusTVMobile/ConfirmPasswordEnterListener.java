package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.widget.TextView;

class ConfirmPasswordEnterListener
implements TextView.OnEditorActionListener {
    final PasswordChangeDialogBuilder owner;

    ConfirmPasswordEnterListener(PasswordChangeDialogBuilder passwordChangeDialogBuilder) {
        this.owner = passwordChangeDialogBuilder;
    }

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        if (keyEvent != null && n == 0 && keyEvent.getKeyCode() == 66) {
            return true;
        }
        return false;
    }
}
