/*
 * Builds a dialog that lists installed apps whose activities match an intent made from two stored
 * strings, an action and a MIME type. The list is sorted by label so the user can choose a player
 * for a video link. The constructor queries the package manager, wraps each match in a
 * PlayerAppInfo, and sets the entries as the dialog's list with a ChoiceClickListener. Subclasses
 * implement onVideoPlayerSelected. The static getters expose the private context and link to the
 * helper classes that are given the chooser.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class VideoPlayerChooser extends AlertDialog.Builder implements DialogInterface.OnClickListener
{
  /**
   * Index 1 becomes the intent action and index 0 its MIME type, and both are computed once when
   * the class loads.
   */
  private static final String[] intentStrings = { decodeChars(prepareKey("")), decodeChars(prepareKey("")) };
  private Context context;
  private String videoLink;
  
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
      // Uses the same scheme as the channel comparator but with its own five constants: position
      // modulo 5 picks the XOR value. The array from prepareKey is overwritten and then interned.
      switch (index % 5)
      {
               	default: 
         	   value ^= 61;
                break;
        case 0:
          value ^= 105;
	  	  break;
        case 1:
          value ^= 60;
          break;
        case 2:
          value ^= 73;
          break;
        case 3:
          value ^= 87;
          break;
      }
      buffer[index] = (char)value;
    }
  }

  /**
   * Copies the key's characters and XORs a lone character with the position-4 constant; keys of
   * any other length pass through unchanged.
   */
  private static char[] prepareKey(String key)
  {
    char[] ret = key.toCharArray();
    int size = ret.length;
    if (size == 1) {
      ret[0] ^= 61;
    }
    return ret;
  }

  public VideoPlayerChooser(Context context, String video)
  {
    super(context);
    this.context = context;
    this.videoLink = video;
    PackageManager pm = this.context.getPackageManager();
    Intent intent = new Intent(intentStrings[1]);
    intent.setType(intentStrings[0]);
    // Each match is a ResolveInfo, and AppLabelComparator sorts them using the package manager.
    List apps = pm.queryIntentActivities(intent, 0);
    Collections.sort(apps, new AppLabelComparator(this, pm));
    // The array has one slot per match. When AppUtils.flowFlag is set, the loop stops after the
    // first app and later slots stay null.
    PlayerAppInfo[] appsInfo = new PlayerAppInfo[apps.size()];
    int index = 0;
    Iterator iterator = apps.iterator();
    while (iterator.hasNext())
    {
      ResolveInfo ri = (ResolveInfo)iterator.next();
      String activityName = ri.activityInfo.name;
      String packageName = ri.activityInfo.applicationInfo.packageName;
      // Label and icon are loaded through the package manager so the list can show them.
      CharSequence caption = ri.loadLabel(pm);
      Drawable icon = ri.loadIcon(pm);
      appsInfo[index] = new PlayerAppInfo(this, caption.toString(), icon, activityName, packageName);
      index++;
	  if (AppUtils.flowFlag) {
        break;
	  }
    }
    // The same array is passed to the adapter twice and to the click listener as well.
    PlayerAppAdapter adapter = new PlayerAppAdapter(this, this.context, android.R.layout.select_dialog_item, android.R.id.text1, appsInfo, appsInfo);
    setTitle(this.context.getResources().getString(R.string.default_video_player));
    setIcon(R.drawable.playback);
    setAdapter(adapter, new ChoiceClickListener(this, appsInfo));
  }

  /**
   * Static accessors for the private link and context.
   */
  static String getVideoLink(VideoPlayerChooser chooser)
  {
    return chooser.videoLink;
  }

  static Context getChooserContext(VideoPlayerChooser chooser)
  {
    return chooser.context;
  }
  
  /**
   * Implemented by subclasses to act on the player chosen from the list.
   */
  public abstract void onVideoPlayerSelected(String selection);
  
   /**
    * Dismisses whatever dialog is passed in.
    */
   public void dismiss(DialogInterface dialog)
   {
     dialog.dismiss();
   }
}
