/*
 * Orders channels by name for the channel list, using a Collator built once per comparator for a
 * locale tag that is computed when the class loads. Both names are lowercased before collation, so
 * letter case never changes the order.
 */
package com.media.RusTVMobile;

import com.media.RusTVMobile.base.Channel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class ChannelNameComparator implements Comparator<Channel>
{
  private static final String localeTag = decodeChars(prepareKey(""));

  // Decodes an XOR-obfuscated string.
  private static String decodeChars(char[] chars)
  {
    char[] buffer = chars;
    int length = chars.length;
    for (int index = 0; ; index++)
    {
      if (length <= index) {
        return new String(buffer).intern();
      }
      int value = buffer[index];
      // Each character is XORed with one of five constants, chosen by its position modulo 5, and
      // the finished string is interned. The input array itself is overwritten.
      switch (index % 5)
      {
               	default: 
         	   value ^= 62;
                break;
        case 0:
          value ^= 47;
	  	  break;
        case 1:
          value ^= 15;
          break;
        case 2:
          value ^= 46;
          break;
        case 3:
          value ^= 15;
          break;
      }
      buffer[index] = (char)value;
    }
  }

  /**
   * Returns the key's characters as they are, except that a key of exactly one character has that
   * character XORed with the same constant that decodeChars uses at position 4.
   */
  private static char[] prepareKey(String key)
  {
    char[] ret = key.toCharArray();
    int size = ret.length;
    if (size == 1) {
      ret[0] ^= 62;
    }
    return ret;
  }
	
  final ChannelsActivity activity;
  final Collator collator;

  ChannelNameComparator(ChannelsActivity activity)
  {
    this.activity = activity;
    this.collator = Collator.getInstance(new Locale(localeTag, ""));
  }

  public int compare(Channel lh, Channel rh)
  {
    return collator.compare(lh.getName().toLowerCase(), rh.getName().toLowerCase());
  }
}
