/*
 * Dialog button listener for a parent-protected channel. It reads the password field from the
 * dialog view, and if the password equals the data manager's parent code, it requests the channel
 * URL by channel number. On a mismatch, or after a match when AppUtils.flowFlag is true, it shows
 * a long toast saying the password is incorrect.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTVMobile.base.Channel;

class ProtectedChannelClickListener implements DialogInterface.OnClickListener {        
        final Channel channel;
        final View v;
        final ChannelsActivity activity;
        ProtectedChannelClickListener(ChannelsActivity act, View v, Channel c) {
            this.activity = act;
            this.v = v;
            this.channel = c;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The password is read from the stored view v, not from the DialogInterface.
            EditText txtPassword = ((EditText)v.findViewById(R.id.password));
            final String password = txtPassword.getText().toString();
            if (ChannelsActivity.getDataManager(this.activity).getParentCode() != "" && password != "" && password.equals(ChannelsActivity.getDataManager(this.activity).getParentCode())) {
                ChannelsActivity.getDataManager(this.activity).requestChannelUrl(channel.getNumber());
                if (!AppUtils.flowFlag) {
                    return;
                }
            }
            // Reached on a mismatch, and also after a URL request when AppUtils.flowFlag is true.
            String msg = this.activity.getResources().getString(R.string.protected_password_incorrect);
            Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
        }        
    }
