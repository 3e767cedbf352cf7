/*
 * Runnable that requests input focus for the given EditText when it runs; the holder listener is
 * only stored and run does not use it.
 */
package com.media.RusTVMobile;

import android.widget.EditText;

class FocusEditTextTask implements Runnable {
    final ProtectedVideoCancelListener holder;
    final EditText text;

    FocusEditTextTask(ProtectedVideoCancelListener protectedVideoCancelListener, EditText txtPassword) {
        this.holder = protectedVideoCancelListener;
        this.text = txtPassword;
    }

    @Override
    public void run() {
        this.text.requestFocus();
    }
}
