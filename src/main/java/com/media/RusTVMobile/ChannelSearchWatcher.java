/*
 * Watches the channel search field. After every edit it shows the matching channel's name in a
 * label, or leaves the label empty when the trimmed text finds nothing; only afterTextChanged does
 * work.
 */
package com.media.RusTVMobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.media.RusTVMobile.base.Channel;

class ChannelSearchWatcher implements TextWatcher {
    final ChannelsActivity activity;
    final TextView view;
    final EditText text;

    ChannelSearchWatcher(ChannelsActivity activity, TextView view, EditText text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    public void afterTextChanged(Editable editable) {
        // Cleared first, so a stale name never stays when the new text matches no channel.
        view.setText("");
        String textValue = text.getText().toString().trim();
        Channel channel = activity.findChannel(textValue);
        if (channel != null) {
            view.setText(channel.getName());
        }
    }

    public void beforeTextChanged(CharSequence sequence,
                                  int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start,
                              int before, int count) {
    }
}
