/*
 * Dialog button listener that parses the EditText's trimmed text as an int and passes it to
 * ChannelsActivity.callSetVodPage.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.widget.EditText;

class NumberEntryClickListener implements DialogInterface.OnClickListener {        
        final EditText txt;
        final ChannelsActivity activity;
        NumberEntryClickListener(ChannelsActivity act,  EditText txt) {
            this.activity = act;
            this.txt = txt;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String s = txt.getText().toString().trim();
            // Text that is not a valid int, including empty or out-of-range input, is passed on as
            // -1.
            int number = -1;
            try {
                number = Integer.valueOf(s);
            }
            catch (NumberFormatException e) {
            }
            ChannelsActivity.callSetVodPage(activity, number);
        }
    }
