/*
 * Describes one installed app that can play video: its label, icon, activity name and package
 * name. VideoPlayerChooser builds these entries.
 */
package com.media.RusTVMobile;

import android.graphics.drawable.Drawable;

class PlayerAppInfo
{
  final VideoPlayerChooser owner;
  public final String label;
  public final Drawable icon;
  public final String activityName;
  public final String packageName;

  public PlayerAppInfo(VideoPlayerChooser owner, String name, Drawable icon, String activityName, String packageName)
  {
    this.owner = owner;
    this.label = name;
    this.icon = icon;
    this.activityName = activityName;
    this.packageName = packageName;
  }

  /**
   * Builds an entry with no owning chooser.
   */
  public PlayerAppInfo(String name, Drawable icon, String activityName, String packageName)
  {
    this(null, name, icon, activityName, packageName);
  }

  /**
   * Returns the label, so any default text rendering of this entry shows the app name.
   */
  public String toString()
  {
    return this.label;
  }
}
