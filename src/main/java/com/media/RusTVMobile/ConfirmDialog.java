/*
 * Builds an OK/Cancel AlertDialog whose body is the inflated exit layout, and routes both buttons
 * to this object's onClick. Subclasses supply onConfirm, which runs only for the positive button
 * and before the dialog is dismissed; the negative button only dismisses. Callers still create and
 * show the dialog from this builder.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ConfirmDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private Context context;
    private final static String inflaterService = decode(splitChars(""));
    public ConfirmDialog(Context context, int title)
    {
        super(context);
        this.context = context;
        // The service name comes from the static inflaterService, and the layout is inflated with
        // no parent so that setView can host it.
        View v = ((LayoutInflater)context.getSystemService(inflaterService)).inflate(R.layout.exit, null);
        this.setTitle(title);
        this.setView(v);

        this.setPositiveButton(android.R.string.ok, this);
        this.setNegativeButton(android.R.string.cancel, this);
    }
    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // When AppUtils.flowFlag is false, the positive path returns after its own dismiss; when
        // it is true, dismissDialog also runs and dismisses the dialog again.
        if ( which ==  DialogInterface.BUTTON_POSITIVE)
        {
            onConfirm();
            dialog.dismiss();
            if (!AppUtils.flowFlag) {
                return;
            }
        }
        dismissDialog(dialog);
    }

    /**
     * Called only for the positive button, before the dialog is dismissed.
     */
    public abstract void onConfirm();
    private static String decode(char[] buffer) {
        for (int x = 0, len = buffer.length; len>x; x++) {
            // Each char is XORed with a key chosen by its index modulo 5, and the result is
            // interned.
            switch (x % 5) { case 0: buffer[x] = (char) (buffer[x] ^ (char)58); break; case 1: buffer[x] = (char) (buffer[x] ^ (char)73); break; case 2: buffer[x] = (char) (buffer[x] ^ (char)72); break; case 3: buffer[x] = (char) (buffer[x] ^ (char)31); break; default: buffer[x] = (char) (buffer[x] ^ (char)42); break; };
        };
        return new String(buffer).intern();
    }
    private static char[] splitChars(String s) {
        String keys = s;
        char[] strs = keys.toCharArray();
        if (strs.length == 1) {
            strs[0] = (char) (strs[0] ^ (char) 42);
        }
        return strs;
    }
}
