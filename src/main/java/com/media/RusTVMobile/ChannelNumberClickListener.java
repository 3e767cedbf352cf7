/*
 * OK button of the channel-number dialog: it parses the trimmed text as a number and plays that
 * channel through ChannelsActivity.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.widget.EditText;

class ChannelNumberClickListener implements DialogInterface.OnClickListener {        
        final EditText txt;
        final ChannelsActivity activity;
        ChannelNumberClickListener(ChannelsActivity act, EditText txt) {
            this.activity = act;
            this.txt = txt;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String s = txt.getText().toString().trim();
            // Empty or non-numeric text throws NumberFormatException, which leaves -1, and -1 is
            // still passed on.
            long channelNumber = -1;
            try {
                channelNumber = Long.valueOf(s);
            }
            catch (NumberFormatException e) {
            }
            ChannelsActivity.callPlayChannelById(this.activity,  channelNumber);
        }
    }
