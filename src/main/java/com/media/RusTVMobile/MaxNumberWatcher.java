/*
 * TextWatcher that caps the number typed into an EditText at max. Only onTextChanged acts, and it
 * reads the field's current text, not the callback arguments.
 */
package com.media.RusTVMobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class MaxNumberWatcher implements TextWatcher {        
        final EditText text;
        final int max;
        final ChannelsActivity activity;
        MaxNumberWatcher(ChannelsActivity act, EditText txt, int max) {
            this.activity = act;
            this.text = txt;
            this.max = max;
        }
        @Override
        public void afterTextChanged(Editable text) {
        }
        @Override
        public void beforeTextChanged(CharSequence channelNumber, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence channelNumber, int start, int before, int count) {
            try { 
                String s = text.getText().toString().trim();
                // Text that does not parse as a long, including an empty field, leaves -1, which
                // is never above a max of zero or more, so the text stays as typed.
                long ch = -1;
                try {
                    ch = Long.valueOf(s);
                }
                catch (NumberFormatException e) {
                }

                if (ch > max) {
                    // The activity's page watcher is removed around setText so the rewrite does
                    // not trigger it. With max 50, typing 75 becomes 50; this watcher then sees
                    // 50, which is not above 50, so it stops.
                    text.removeTextChangedListener(ChannelsActivity.getPageWatcher(this.activity));
                    text.setText(String.valueOf(max));
                    text.addTextChangedListener(ChannelsActivity.getPageWatcher(this.activity));
                }

            } catch (NumberFormatException nfe) { 
                throw nfe;
            }
        }
    }
