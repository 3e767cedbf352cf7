/*
 * Builds the "about" screen. It applies the stored theme, hides the title bar, inflates the layout
 * and fills three text views. Their texts come from patterns in encodedStrings, which are decoded
 * once when the class loads. The program line joins the app name resource with the installed
 * version name. The window title nests the stream server from RestClient inside one pattern, then
 * places that result and the packet info into another.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.media.RusTVMobile.rest.RestClient;

/** 
 * Реализует окно "О программе"
 *  
 */

public class AboutActivity extends Activity {
	private TextView copyrightView;
	
    private static final String[] encodedStrings = new String[]{
             decryptString(toCharBuffer("")),
             decryptString(toCharBuffer("")),
             decryptString(toCharBuffer("")),
             decryptString(toCharBuffer("")),
        };

    /**
     * Decodes in place by XORing each char with one of five keys picked by its position modulo 5,
     * so positions 0, 5 and 10 share the first key. Applying it twice restores the input. The
     * result is interned.
     */
    private static String decryptString(char[] cb) {
        int len = cb.length;
        for (int i = 0; i < len; ++i) {
            int key = 0;
            switch ((i%5)) {
                case 0: key = 0x000e; break;
                case 1: key = 0x005c; break;
                case 2: key = 0x005a; break;
                case 3: key = 0x004f; break;
                default: key = 0x003b; break;
            };
            char cc = cb[i];
            cc ^= key;
            cb[i] = cc;
        }
        return new String(cb).intern();
    }

    private static char[] toCharBuffer(String s) {
        char[] cb = s.toCharArray();
        // A one-char buffer gets an extra XOR with the fifth key before decryptString applies the
        // first key to that same char.
        if (cb.length == 1) cb[0] ^= 0x003b;
        return cb;
    }	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		boolean controlFlag = AppUtils.controlFlag;
		// setTheme has to run before super.onCreate and setContentView to affect the inflated
		// views. An index outside 1 to 9 matches no case and leaves the activity's default theme
		// in place.
		int themeType = AppUtils.getThemeIndex(getApplicationContext());

		// With the control flag set, each theme falls through to the following ones
		switch (themeType) {
			case 1:
				setTheme(R.style.Theme_Factor1);
				if (!controlFlag) break;
			case 2:
				setTheme(R.style.Theme_Factor2);
				if (!controlFlag) break;
			case 3:
				setTheme(R.style.Theme_Factor3);
				if (!controlFlag) break;
			case 4:
				setTheme(R.style.Theme_Factor4);
				if (!controlFlag) break;
			case 5:
				setTheme(R.style.Theme_Factor5);
				if (!controlFlag) break;
			case 6:
				setTheme(R.style.Theme_Factor6);
				if (!controlFlag) break;
			case 7:
				setTheme(R.style.Theme_Factor7);
				if (!controlFlag) break;
			case 8:
				setTheme(R.style.Theme_Factor8);
				if (!controlFlag) break;
			case 9:
				setTheme(R.style.Theme_Factor9);
				break;
		}
				
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);		
		
		TextView progNameView = (TextView) findViewById(R.id.prgName);
		if(progNameView != null) {
			// Stays empty if the package lookup throws, because the exception is swallowed and
			// formatting goes on.
			String versionName = "";
			
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {}
			
			String progName = getResources().getString(R.string.app_name);
			progNameView.setText(String.format(encodedStrings[0], progName, versionName));
		}

		copyrightView = (TextView) findViewById(R.id.copyright_text);
		copyrightView.setText(encodedStrings[1]);
		
		TextView wndTitleView = (TextView) findViewById(R.id.wndTitle);
		// The inner format puts the stream server into pattern 3. That result and the packet info
		// then fill pattern 2.
		wndTitleView.setText(String.format(encodedStrings[2],
				String.format(encodedStrings[3],
						RestClient.getInstance().getStreamServer()
				),
				RestClient.getInstance().getPacketInfo()
		));
	}
}
