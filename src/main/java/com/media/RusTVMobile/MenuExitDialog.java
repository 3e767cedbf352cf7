/*
 * Confirmation dialog whose confirm action finishes the activity held by its MenuCancelListener
 * owner, closing that screen.
 */
package com.media.RusTVMobile;

import android.content.Context;

class MenuExitDialog extends ConfirmDialog
  {
    final MenuCancelListener owner;
    
    MenuExitDialog(MenuCancelListener owner, Context context, int title)
    {
      super(context, title);
      this.owner = owner;
    }
    
    @Override
    public void onConfirm()
    {
      this.owner.activity.finish();
    }
  }
