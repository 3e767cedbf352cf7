/*
 * Handles a tap on one entry of the video player chooser dialog.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener
{
    final VideoPlayerChooser dialog;
    final PlayerAppInfo[] options;

    ChoiceClickListener(VideoPlayerChooser vpc, PlayerAppInfo[] paiArr)
    {
        dialog = vpc;
        options = paiArr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // The tapped index selects which option's label, activity and package are saved; it must
        // be a valid index into options.
        AppUtils.saveItemInfo(VideoPlayerChooser.getChooserContext(dialog), options[i].label, options[i].activityName, options[i].packageName);
        
        // Runs only after saveItemInfo returns, so the callback sees the choice already saved.
        dialog.onVideoPlayerSelected(VideoPlayerChooser.getVideoLink(dialog));
        
        dialogInterface.dismiss();
    }
}
