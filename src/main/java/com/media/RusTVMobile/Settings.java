/*
 * A preference screen that wires its preferences to listener classes, fills the stream server,
 * timeshift and quality lists from RestClient's settings metadata, and tells its caller on close
 * whether anything changed. onCreate applies the theme, loads the preference XML, clears every
 * change flag, registers this activity as the RestClient listener and requests the TV quality
 * list. onResponse then fills the quality list when that reply arrives. The static setters let the
 * listener classes raise change flags on a given instance, and finish folds those flags into the
 * result intent.
 */
package com.media.RusTVMobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RequestCallback;
import com.media.RusTVMobile.rest.RestClient;

import java.util.ArrayList;

public class Settings extends PreferenceActivity implements RequestCallback {
	private boolean ratingChanged;
	private boolean qualityChanged;
	private ListPreference qualityList;
	private boolean tvListChanged;
	private boolean pinChanged;
	private String selectedValue;
	private boolean sourceChanged;
	private boolean genreChanged;
	private boolean streamQualityChanged;

	/**
	 * Static accessors let the listener classes reach this instance's private state.
	 */
	static RestClient getRestClient(final Settings settings) {
		return settings.restClient;
	}

	static boolean setSourceChanged(final Settings settings,
		final boolean sourceChanged) {
		return settings.sourceChanged = sourceChanged;
	}

	private RestClient restClient = null;

	private void reloadPrefs() {
		AppUtils.clearSelectedQuality(this);
	}

	/**
	 * Empty hook run from onCreate and onPrefChanged; subclasses can override it.
	 */
	protected void onSettingsChanged() {

	}

	static boolean setStreamQualityChanged(final Settings settings,
		final boolean streamQualityChanged) {
		return settings.streamQualityChanged = streamQualityChanged;
	}

	static boolean setTvListChanged(final Settings settings,
		final boolean tvListChanged) {
		return settings.tvListChanged = tvListChanged;
	}

	/**
	 * XORs each char in place with a key chosen by its index mod 5, so the array passed in is
	 * modified, then returns the interned string.
	 */
	private static String decryptChars(final char[] src) {
		char key = 0;
		final int length = src.length;
		for (int idx = 0; length > idx; idx++) {
			final int mod = idx % 5;
			switch (mod) {
			case 0:
				key = 'z';
				break;
			case 1:
				key = '+';
				break;
			case 2:
				key = '8';
				break;
			case 3:
				key = 'X';
				break;
			default:
				key = 'f';
				break;
			}
			src[idx] = (char) (src[idx] ^ key);
		}
		return new String(src).intern();
	}

	public void onPrefChanged(final SharedPreferences sharedPreferences, final String key) {
		onSettingsChanged();
	}

	/**
	 * Only a one-char string has its char XORed with 102; any other string's chars are returned
	 * unchanged.
	 */
	private static char[] toXorChars(final String src) {
		final char[] result = src.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 102);
		}
		return result;
	}

	/**
	 * Result values placed under PREF_KEYS[5] in the intent returned by finish.
	 */
	private static final int SETTINGS_UNCHANGED = 5;

	static final int SETTINGS_CHANGED = 6;

	/**
	 * Built once at class initialization; entries are used by position: 0 server list, 1 quality
	 * list, 2 parental code, 3 player reset, 4 timeshift, 5 result extra, 6 quality value checked
	 * on finish, 7 quality label replaced on display.
	 */
	private static final String[] PREF_KEYS = {
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")),
			decryptChars(toXorChars("")) };

	@Override
	public void onSuccess(final ChannelGuide node) {

	}

	@Override
	public void onResponse(final ChannelGuide node) {
		// A null reply only shows an error toast.
		if (node == null) {
			Toast.makeText(this, getResources().getString(R.string.internal_error), Toast.LENGTH_LONG).show();
			return;
		}
		// The command's ordinal is mapped to a case number by RequestTypeSwitchMap.
		switch (RequestTypeSwitchMap.indexes[node.getCommand().ordinal()]) {
		case 1:
			// An empty error code counts as success.
			if (node.getErrorCode().equals("")) {
				AppUtils.showToast(this, getResources().getString(
					R.string.parental_code_changed_ok), Toast.LENGTH_LONG);
			}
			break;
		case 2: {
			if (restClient.getSettings().getMeta().hasQualities()) {
				ArrayList<String> labels = restClient.getSettings()
					.getMeta().getQualityLabels();
				ArrayList<String> values = null;
				// Only the first label equal to PREF_KEYS[7] is shown with the localized reset
				// text.
				for (int i = 0; i < labels.size(); i++) {
					if (labels.get(i).equals(PREF_KEYS[7])) {
						labels.set(i, getResources().getString(
							R.string.reset_quality_tv));
						break;
					}
				}
				values = restClient.getSettings().getMeta().getQualityValues();
				if (labels != null && values != null) {
					qualityList.setEnabled(true);
					qualityList.setEntries(labels.toArray(
						new CharSequence[labels.size()]));
					qualityList.setEntryValues(values
						.toArray(new CharSequence[values.size()]));
					// Restores the stored selection when it still appears among the server's
					// values.
					String selValue = AppUtils.getSelectedQuality(this);
					if (!selValue.equals("")) {
						int idx = qualityList.findIndexOfValue(selValue);
						if (idx != -1) {
							qualityList.setValueIndex(idx);
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// Defaults to unchanged and switches to changed when any flag is set.
		intent.putExtra(PREF_KEYS[5], SETTINGS_UNCHANGED);
		SharedPreferences p = PreferenceManager
			.getDefaultSharedPreferences(this);
		String q = p.getString(PREF_KEYS[1], "");
		// When the stored quality equals PREF_KEYS[6], the saved quality selection is cleared.
		if (q.equals(PREF_KEYS[6])) {
			reloadPrefs();
		}
		if (pinChanged || qualityChanged || ratingChanged || tvListChanged
			|| sourceChanged || genreChanged || streamQualityChanged) {
			intent.putExtra(PREF_KEYS[5], SETTINGS_CHANGED);
		}
		// The result must be set before super.finish for the caller to receive it.
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The theme must be set before super.onCreate to apply; indexes outside 1–9 keep the
		// declared theme.
		switch (AppUtils.getThemeIndex(getApplicationContext())) {
		case 1:
			setTheme(R.style.Theme_Factor1);
			break;
		case 2:
			setTheme(R.style.Theme_Factor2);
			break;
		case 3:
			setTheme(R.style.Theme_Factor3);
			break;
		case 4:
			setTheme(R.style.Theme_Factor4);
			break;
		case 5:
			setTheme(R.style.Theme_Factor5);
			break;
		case 6:
			setTheme(R.style.Theme_Factor6);
			break;
		case 7:
			setTheme(R.style.Theme_Factor7);
			break;
		case 8:
			setTheme(R.style.Theme_Factor8);
			break;
		case 9:
			setTheme(R.style.Theme_Factor9);
			break;
		}
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// Flags start false on each creation so only edits made on this screen are reported.
		pinChanged = false;
		qualityChanged = false;
		ratingChanged = false;
		tvListChanged = false;
		sourceChanged = false;
		genreChanged = false;
		streamQualityChanged = false;
		int idx = -1;
		ListPreference nqp;
		// The shared client sends its replies to this activity's onResponse.
		restClient = RestClient.getInstance();
		restClient.setContext(this);
		restClient.setListener(this);
		Preference preference = findPreference(PREF_KEYS[3]);
		preference.setOnPreferenceClickListener(
			new PlayerResetListener(this));
		qualityList = (ListPreference) findPreference(PREF_KEYS[1]);
		String parentCode = restClient.getParentCode();
		CharSequence[] defEps = { getResources().getString(R.string.error) };
		CharSequence[] serverSequences;
		ArrayList<String> labels;

		EditTextPreference etp = (EditTextPreference) findPreference(
			PREF_KEYS[2]);
		if (etp != null) {
			etp.setOnPreferenceClickListener(
				new ParentCodePreferenceClickListener(this, parentCode));
			etp.setOnPreferenceChangeListener(
					new ParentCodeChangeListener(this));
		}
		ListPreference timeshiftList = (ListPreference) findPreference(PREF_KEYS[4]);
		ListPreference serverList = (ListPreference) findPreference(PREF_KEYS[0]);
		if (serverList != null) {
			serverList.setOnPreferenceChangeListener(new StreamServerChangeListener(this));
			labels = restClient.getSettings().getMeta().getNames();
			if (labels != null && labels.size() > 0) {
				serverSequences = labels
					.toArray(new CharSequence[labels.size()]);
				serverList.setEntries(serverSequences);
				ArrayList<String> endpoints = restClient.getSettings()
					.getMeta().getValues();
				serverList.setEntryValues(endpoints.toArray(
						new CharSequence[endpoints.size()]));
				// The current stream server is matched by its decimal string among the entry
				// values.
				idx = serverList.findIndexOfValue(Integer.toString(restClient
					.getSettings().getMeta().getStreamServer()));
				if (idx != -1) {
					serverList.setValueIndex(idx);
				}
			} else {
				// Without server names, a single error entry fills both lists.
				serverList.setEntries(defEps);
				serverList.setEntryValues(defEps);
			}

		}
		if (timeshiftList != null) {
			timeshiftList.setOnPreferenceChangeListener(new TimeshiftChangeListener(this));
			int prefIndex = restClient.getSettings().getMeta()
				.getTimeshift();
			// The stored timeshift is used directly as a list index, and -1 leaves the list
			// untouched.
			if (prefIndex != -1) {
				timeshiftList.setValueIndex(prefIndex);
			}
		}
		String quality = PreferenceManager.getDefaultSharedPreferences(this)
			.getString(PREF_KEYS[1], "");
		nqp = (ListPreference) findPreference(PREF_KEYS[1]);
		if (nqp != null) {
			nqp.setOnPreferenceChangeListener(
				new QualityChangeListener(this, quality));
		}
		onSettingsChanged();
		// The reply arrives in onResponse, which fills qualityList.
		restClient.requestQualityTv();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Points the shared client back at this activity before pausing.
		restClient.setContext(this);
		restClient.setListener(this);
		super.onPause();
	}
}
