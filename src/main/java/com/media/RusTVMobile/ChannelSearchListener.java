/*
 * Runs when a button of the search dialog is clicked. The trimmed text from the search field is
 * looked up with the activity's findChannel, and a match is selected by its number. If nothing is
 * found, nothing happens.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.widget.EditText;

import com.media.RusTVMobile.base.Channel;

class ChannelSearchListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText searchField;
    
    ChannelSearchListener(ChannelsActivity activity, EditText searchField)
    {
      this.activity = activity;
      this.searchField = searchField;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
      String enteredString = this.searchField.getText().toString().trim();
      Channel foundChannel = this.activity.findChannel(enteredString);
      if (foundChannel != null) {
        ChannelsActivity.callSelectChannelByNumber(this.activity, foundChannel.getNumber());
      }
    }
  }
