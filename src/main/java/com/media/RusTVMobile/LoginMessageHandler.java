/*
 * Handler for LoginActivity that shows a long toast when a message has arg1 set to 1. The toast
 * text is decoded once at class load by decrypt and toChars, and the application context is used
 * so the toast does not hold the activity's window.
 */
package com.media.RusTVMobile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginMessageHandler extends Handler
{
    private static final String toastText = decrypt(toChars(""));
    final LoginActivity activity;

    LoginMessageHandler(LoginActivity activity)
    {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so it
        // must be built on a thread that has one.
        super();
        this.activity = activity;
    }
    
    /**
     * XORs each char in place with a key picked by index mod 5 and returns the interned string.
     */
    private static String decrypt(char[] enc_string)
    {
        for (int i = 0, length = enc_string.length; length > i; i++)
        {
            char c = enc_string[i];
            int j = 'N';
        
            switch (i % 5)
            {
                case 0 :
                    j = '8';
                    break;
            
                case 1 :
                    j = '7';
                    break;
            
                case 2 :
                    j = '9';
                    break;
            
                case 3 :
                    j = 125;
                    break;
            }
        
            char c1 = (char)(c ^ j);
        
            enc_string[i] = c1;
        }
    
        return (new String(enc_string)).intern();
    }

    private static char[] toChars(String str)
    {
        char[] ac = str.toCharArray();
    
        if (ac.length == 1)
            ac[0] = (char)(ac[0] ^ 'N');
    
        return ac;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages with any other arg1 value are ignored.
        if (msg.arg1 == 1)
            Toast.makeText(activity.getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
    }
}
