/*
 * Key listener for a number-entry dialog. Left and right D-pad keys step the value in the EditText
 * between 1 and max. Center or Enter passes the value to ChannelsActivity.callSetVodPage and
 * dismisses the dialog. Each action runs on key release, and only if the event was not canceled.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class NumberStepKeyListener implements View.OnKeyListener {       
        final EditText txt;
        final int max;
        final ChannelsActivity activity;
        final AlertDialog dialog;
        NumberStepKeyListener(ChannelsActivity act, EditText txt, int max, AlertDialog dlg) {
            this.activity = act;
            this.txt = txt;
            this.max = max;
            this.dialog = dlg;
        }
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            try {

                if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                    // Acting only on ACTION_UP makes one press step the value once, not on both
                    // the down and up events.
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        String s = txt.getText().toString().trim();
                        long pageNumber = -1;
                        try {
                            pageNumber = Long.valueOf(s);
                        }
                        catch (NumberFormatException e) {
                        }
                        // Text that does not parse leaves -1, and the field is then left
                        // unchanged.
                        if (pageNumber != -1) {
                            // step the number, wrapping around between 1 and max
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                long ch = pageNumber + 1;
                                // With max 10, right from 10 gives 11, which is above max, so the
                                // value becomes 1 when AppUtils.flowFlag is false and stays 10
                                // when it is true.
                                pageNumber = ch <= max ? ch : (AppUtils.flowFlag ? max : 1);
                            } else {
                                long ch = pageNumber - 1;
                                // Left from 1 gives 0, which is below 1, so the value wraps to
                                // max.
                                pageNumber = ch < 1 ? max : ch;
                            }
                            txt.setText(String.valueOf(pageNumber));
                        }
                    }
                }

                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        String s = txt.getText().toString().trim();
                        int number = -1;
                        try {
                            number = Integer.valueOf(s);
                        } catch (NumberFormatException nfe) {
                        }
                        // Text that does not parse is passed on as -1, as in the button listener.
                        ChannelsActivity.callSetVodPage(activity, number);

                        this.dialog.dismiss();

                        // Returning true consumes the release so that the dialog does not also
                        // handle it.
                        return true;
                    }
                }
            } catch (NumberFormatException nfe) {
                throw nfe;
            }
            // Other keys, and down events, are reported as unhandled so that default key
            // processing still runs.
            return false;
        }
    }
