/*
 * A tap on the next-day button moves the archive one day later; on the last day, today, it does
 * nothing.
 */
package com.media.RusTVMobile;

import android.view.View;

class ArchiveNextDayListener implements View.OnClickListener {
        ArchiveNextDayListener(final ArchiveActivity activity) 
        {
                this.activity = activity;
        }

        final ArchiveActivity activity;

        @Override
        public void onClick(View v) 
        {
            ArchiveActivity.shiftDayForwardFrom(activity);
        }
}
