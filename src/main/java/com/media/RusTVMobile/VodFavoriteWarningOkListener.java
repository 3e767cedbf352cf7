/*
 * OK handler of the VOD favourites warning dialog. It stores the inverse of the check box in the
 * default shared preferences, under a key decoded at class load. It then asks the activity's data
 * manager to update VOD favourites.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class VodFavoriteWarningOkListener implements DialogInterface.OnClickListener {
	VodFavoriteWarningOkListener(final ChannelsActivity activity, final CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	final ChannelsActivity activity;
	final CheckBox checkBox;

	/**
	 * Decoded once at class load; prepare runs before decrypt.
	 */
	private static final String strings = decrypt(prepare(""));
	
	// XOR-decodes an obfuscated string with a five-character key
	private static String decrypt(char[] obfuscated) {
		
		for (int i = 0, n = obfuscated.length; n > i; i++) {
			// Key by position: 61, 115, 79, 50, 117, then repeating, so index 5 uses 61 again.
			obfuscated[i] = (char) (obfuscated[i] ^ (i % 5 == 0 ? 61 : (i % 5 == 1 ? 115 : (i % 5 == 2 ? 79 : (i % 5 == 3 ? 50 : 117)))));
		}
		
		return new String(obfuscated).intern();
	}

	private static char[] prepare(String encrypted) {
		char[] array = encrypted.toCharArray();
		int length = array.length;

		// A single-character input is XORed with 'u' first, then with 61 in decrypt.
		if (length == 1) {
			array[0] = (char) (array[0] ^ 'u');
		}

		return array;
	}

	public void onClick(DialogInterface dialog, int whichButton) 
	{
		boolean isChecked = checkBox.isChecked();
		
		Context ctx = activity.getBaseContext();
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences( ctx);
		SharedPreferences.Editor prefsPrivateEditor = mPrefs.edit();
		
		// A checked box stores false and an unchecked one stores true.
		prefsPrivateEditor.putBoolean(strings, !isChecked);
		// commit writes synchronously, so the value is saved before the update request below.
		prefsPrivateEditor.commit();
		
		ChannelsActivity.getDataManager(activity).requestVodFavoritesUpdate(false);
		
	}
	
	
}
