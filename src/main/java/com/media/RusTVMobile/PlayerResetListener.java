/*
 * Preference click handler that clears the default player and confirms with a long toast;
 * returning true marks the click as handled.
 */
package com.media.RusTVMobile;

import android.preference.Preference;
import android.widget.Toast;

class PlayerResetListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	PlayerResetListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AppUtils.clearDefaultPlayer(settings);
		Toast.makeText(settings,
				settings.getResources().getString(
						R.string.default_player_reset), Toast.LENGTH_LONG)
				.show();
		return true;
	}
}
