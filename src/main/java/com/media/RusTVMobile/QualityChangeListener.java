/*
 * Marks the Settings stream quality as changed whenever the chosen value differs from the value
 * captured at construction. The change is always accepted.
 */
package com.media.RusTVMobile;

import android.preference.Preference;

class QualityChangeListener implements Preference.OnPreferenceChangeListener {
    final String initialQuality;
    final Settings settings;

    QualityChangeListener(Settings settings, String initialQuality) {
        this.settings = settings;
        this.initialQuality = initialQuality;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object object) {
        // Values are compared as text. Choosing initialQuality again after a different value
        // leaves the flag set, because nothing here clears it.
        if (!object.toString().equals(this.initialQuality)) {
            Settings.setStreamQualityChanged(this.settings, true);
        }
        return true;
    }
}
