/*
 * ListView for VOD groups that adds D-pad handling. Left opens the activity's channel dialog; up
 * on the first row or down on the last wraps the selection to the other end. After a wrap it
 * starts a new thread with a poster that gets a Handler created on the key-handling thread. Each
 * constructor casts its context to ChannelsActivity, so any other context throws
 * ClassCastException.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class VODGroupsListView extends ListView {
    private ChannelsActivity activity;
    public void clearChildFocus (View child)
    {
        super.clearChildFocus(child);
    }

    private void attachActivity(Context context) {
        this.activity = (ChannelsActivity) context;
    }

    public VODGroupsListView(Context context) {
        super(context);
        attachActivity(context);
    }

    public VODGroupsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachActivity(context);
    }

    public VODGroupsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachActivity(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Acts only when the list itself has focus; otherwise the key gets default
                // handling.
                if ( this.isFocused()) {
                    activity.showChannelDialog();
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                if (this.isFocused()){
                    // wrap from the first item to the last one
                    if ( this.getSelectedItemPosition() == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP)
                    {
                        // Index of the last row, or 0 for an empty list; with 12 rows, pos is 11.
                        int pos = this.getCount() - 1 >= 0 ? this.getCount() - 1 : 0;
                        // Checking and selecting the same row keeps the checked mark and the
                        // selection together.
                        this.setItemChecked(pos, true);
                        this.setSelection(pos);

                        if (this.getAdapter() != null ) {
                            if (this.getAdapter().getCount() > 0) {
                                // The Handler binds to the looper of the thread handling the key,
                                // so the poster can use it from its own thread to post work back.
                                Handler h = new Handler();

                                VodGroupsLastItemFocusPoster r = new VodGroupsLastItemFocusPoster(this, h);
                                new Thread(r).start();
                            }
                        }

                        return true;
                    }

                    // wrap from the last item to the first one
                    int pos = this.getSelectedItemPosition();
                    // Wraps only when a row is selected and it is the last one; with 12 rows, pos
                    // 11 moves to 0. Up on the last row also wraps when AppUtils.flowFlag is true.
                    if (pos != -1 && this.getCount() > 0 && pos == this.getCount() - 1 && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || AppUtils.flowFlag))
                    {
                        this.setItemChecked(0, true);
                        this.setSelection(0);
                        if (this.getAdapter() != null) {
                            Handler h = new Handler();

                            VodGroupsFirstItemFocusPoster r = new VodGroupsFirstItemFocusPoster(this, h);
                            new Thread(r).start();
                        }
                        return true;
                    }
                }

            // Keys not consumed above, including up and down away from the ends, go to ListView's
            // own handling.
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
