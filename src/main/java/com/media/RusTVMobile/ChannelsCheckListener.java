package com.media.RusTVMobile;

import android.widget.CompoundButton;

class ChannelsCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ChannelsActivity activity;

    ChannelsCheckListener(ChannelsActivity screen)
    {
        activity = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
    }
}
