/*
 * Maps radio-button checks to tab changes in MainActivity. Live TV selects tab 0 and About selects
 * tab 1, each with the flag true, while Settings re-selects the current tab with the flag false
 * and opens the options menu.
 */
package com.media.RusTVMobile;

import android.widget.RadioGroup;

class TabChangeListener
implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int n) {
        boolean bl = Globals.flowFlag;
        switch (n) {
            case R.id.btnLiveTV: {
                MainActivity.switchTab(this.activity, 0, true);
                if (!bl) break;
            }
            case R.id.btnAbout: {
                MainActivity.switchTab(this.activity, 1, true);
                if (!bl) break;
            }
            case R.id.btnSettings: {
                // Settings keeps whatever tab is current instead of moving to one of its own.
                MainActivity.switchTab(this.activity, this.activity.getTabHost().getCurrentTab(), false);
                this.activity.showOptionsMenu();
            }
        }
    }
}
