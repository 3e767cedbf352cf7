/*
 * Runs when a dialog's button is clicked. It writes the inverse of a checkbox's state as a boolean
 * in the default shared preferences, then asks ChannelsActivity to remove the favourite with the
 * channel number given at construction. The preference key is computed once when the class loads:
 * prepareKey runs first, and decodeChars runs on its result.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class FavoriteWarningOkListener implements DialogInterface.OnClickListener
  {
    final ChannelsActivity activity;
    final CheckBox checkBox;
    final int channelNumber;

/**
 * Computed once at class load and shared by all instances.
 */
private static final String preferenceKey = decodeChars(prepareKey(""));

// Decodes an XOR-obfuscated string.
private static String decodeChars(char[] chars)
  {
    // buffer aliases chars, so the array passed in is overwritten in place before it is copied
    // into the String.
    char[] buffer = chars;
    int length = chars.length;
    for (int index = 0;; index++)
    {
      if (length <= index) {
        // intern() returns the pooled canonical instance of the result.
        return new String(buffer).intern();
      }
      int value = buffer[index];
      // The key repeats every five positions. For example, positions 2, 7 and 12 all use the case
      // 2 key, and positions 4 and 9 fall to the default branch.
      switch (index % 5)
      {
               	default: 
         	   value ^= 39;
                break;
        case 0:
          value ^= 10;
	  	  break;
        case 1:
          value ^= 51;
          break;
        case 2:
          value ^= 14;
          break;
        case 3:
          value ^= 28;
          break;
      }
      buffer[index] = (char)value;
    }
  }

private static char[] prepareKey(String key)
  {
    char[] ret = key.toCharArray();
    int size = ret.length;
    // Only a one-character input is changed here, so that character is XORed twice in total, once
    // here and again by decodeChars at position 0.
    if (size == 1) {
      ret[0] ^= 39;
    }
    return ret;
  }
	
    FavoriteWarningOkListener(ChannelsActivity activity, CheckBox checkBox, int channelNumber)
    {
      this.activity = activity;
      this.checkBox = checkBox;
      this.channelNumber = channelNumber;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
      		boolean protect = checkBox.isChecked();
      		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext()).edit();
      		// The value is inverted: a checked box stores false and an unchecked box stores true.
      		editor.putBoolean(preferenceKey, !protect);
      		// commit() writes synchronously, so the preference is saved before the favourite is
      		// removed.
      		editor.commit();
      		ChannelsActivity.callRemoveFavoriteByNumber(this.activity, this.channelNumber);
    }
  }
