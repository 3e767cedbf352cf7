/*
 * Checkbox listener bound to a ChannelsActivity whose onCheckedChanged has an empty body, so
 * toggling the box has no effect here.
 */
package com.media.RusTVMobile;

import android.widget.CompoundButton;

class FavoriteWarningCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ChannelsActivity activity;

    FavoriteWarningCheckListener(ChannelsActivity screen)
    {
        activity = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
    }
}
