/*
 * Initialises AppUtils and the shared ImageLoader, with a pool of two threads, when the process
 * starts, then clears the device key. applyOrientation lets an activity either follow the sensor,
 * when the boolean preference under orientationLockKey is true, or stay in the orientation it
 * currently shows.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainApp extends Application {
	
	private static final String orientationLockKey = decodeString(prepareChars(""));
	
	// XOR-decodes an obfuscated string constant
	private static final String decodeString(final char[] data) {
		// Applies the same position-keyed XOR as MainActivity but with its own five keys; the loop
		// index is a char, bumped by casting back after each step.
		int len = data.length;
		char i = 0;
		while (len > i) {
			Character t = Character.valueOf(data[i]);
			int v = 0;
			switch (i % 5) {
				case 0:
					v = 120;
					break;
				case 1:
					v = 59;
					break;
				case 2:
					v = 36;
					break;
				case 3:
					v = 118;
					break;
				default:
					v = 103;
					break;
			}
			v = t.charValue() ^ v;
			data[i] = Character.valueOf((char) v);
			i=(char) (i+1);
		}
		return new String(data).intern();
	}
	
	/**
	 * Only a one-char input is XORed with 0x67 first; anything else comes back as its plain char
	 * array.
	 */
	private static final char[] prepareChars(String enc) {
		char[] ds = enc.toCharArray();
		if(ds.length==1) {
			char f = ds[0];
			f = (char) (f^0x67);
			ds[0] = f;
		}
		return ds;
	}
	
	/**
	 * With the preference set, the sensor decides, and outside legacy mode the method returns
	 * there. Otherwise the current landscape or portrait configuration is pinned; any other
	 * configuration leaves the request as it was. With legacyMode set, that pinning runs after the
	 * sensor request and replaces it.
	 */
	public void applyOrientation(Activity activity) {
		boolean legacy = AppUtils.legacyMode;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean lock = prefs.getBoolean(orientationLockKey, false);
		if(lock){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if (!legacy) {
				return;
			}
		}
		
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		}
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	
	}

	@Override
	public void onCreate() {
		AppUtils.init(this);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(2).build();
		ImageLoader.getInstance().init(config);
		super.onCreate();
		AppUtils.clearDeviceKey();
		AppUtils.noop(this);
	}
}
