package com.media.RusTVMobile.popup;

import android.content.Context;
import android.widget.PopupWindow;

// Holds the PopupWindow that a popup menu is shown in.
class PopupWindowHolder {
    final PopupWindow popupWindow;

    PopupWindowHolder(Context context) {
        popupWindow = new PopupWindow(context);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
