/*
 * An AlertDialog builder that keeps a reference to the channels activity. Its create override and
 * its view click handler add no behaviour to the base builder.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class ChannelsAlertBuilder extends AlertDialog.Builder implements View.OnClickListener
{
  final ChannelsActivity activity;

  public ChannelsAlertBuilder(ChannelsActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  public ChannelsAlertBuilder(ChannelsActivity activity, Context context, int themeResId)
  {
    super(context, themeResId);
    this.activity = activity;
  }

  @Override
  public AlertDialog create()
  {
    return super.create();
  }

  /**
   * Clicks on any view with this listener attached do nothing.
   */
  public void onClick(View view)
  {
  }
}
