package com.media.RusTVMobile;

import android.preference.Preference;

class SettingChangeListener implements Preference.OnPreferenceChangeListener {
    final String key;
    final Settings settings;

    SettingChangeListener(Settings settings, String string) {
        this.settings = settings;
        this.key = string;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object object) {
        if (!object.toString().equals(this.key)) {
            Settings.setProxyChanged(this.settings, true);
        }
        return true;
    }
}
