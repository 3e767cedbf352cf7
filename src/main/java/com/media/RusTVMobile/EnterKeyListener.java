package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener
implements TextView.OnEditorActionListener {
    final PasswordChangeDialogBuilder owner;

    EnterKeyListener(PasswordChangeDialogBuilder passwordChangeDialogBuilder) {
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
