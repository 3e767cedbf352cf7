/*
 * On a new stream-server value, flags the Settings source as changed, then passes the value as
 * text to the REST client's updateStreamServer, and accepts the change.
 */
package com.media.RusTVMobile;

import android.preference.Preference;

class StreamServerChangeListener implements Preference.OnPreferenceChangeListener {
	final Settings settings;

	StreamServerChangeListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String sourceUrl = newValue.toString();
		Settings.setSourceChanged(settings, true);
		Settings.getRestClient(settings).updateStreamServer(sourceUrl);
		return true;

	}
}
