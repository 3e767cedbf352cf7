/*
 * Handles only messages whose what is 4, by calling ZoomController's static hide; any other
 * message is ignored.
 */
package com.media.RusTVMobile;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final ZoomController owner;

    MessageHandler(ZoomController c) {
        owner = c;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                ZoomController.hide();
                break;
        }
    }
}
