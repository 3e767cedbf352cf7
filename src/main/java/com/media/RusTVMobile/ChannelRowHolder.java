/*
 * Holds the root view, thumbnail and title of one gallery row, tied to the adapter that created
 * it.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelRowHolder
{
  final ChannelGalleryAdapter owner;
  public View rootView;
  public ImageView thumbnail;
  public TextView title;

  public ChannelRowHolder(ChannelGalleryAdapter owner)
  {
    this.owner = owner;
  }
}
