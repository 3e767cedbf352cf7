package com.media.RusTVMobile;

import android.view.View;

class ArchiveClickListener implements View.OnClickListener {
        ArchiveClickListener(final ArchiveActivity activity) 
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
