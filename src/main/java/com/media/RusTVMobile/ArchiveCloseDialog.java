package com.media.RusTVMobile;

import android.content.Context;

class ArchiveCloseDialog extends ConfirmDialog
  {
    final MenuCancelListener owner;
    
    ArchiveCloseDialog(MenuCancelListener owner, Context context, int theme)
    {
      super(context, theme);
      this.owner = owner;
    }
    
    @Override
    public void onConfirm()
    {
      this.owner.activity.finish();
    }
  }
