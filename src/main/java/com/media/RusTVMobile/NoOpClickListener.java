/*
 * Dialog click listener that does nothing, for buttons whose only effect is the dialog's own
 * dismissal.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {       
        final ChannelsActivity activity;
        NoOpClickListener(ChannelsActivity act) {
            this.activity = act;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
