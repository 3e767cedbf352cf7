/*
 * Cancel listener that ignores the event, so cancelling triggers no extra action.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
}
