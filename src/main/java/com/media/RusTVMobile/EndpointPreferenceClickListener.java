package com.media.RusTVMobile;

import android.preference.EditTextPreference;
import android.preference.Preference;

class EndpointPreferenceClickListener implements Preference.OnPreferenceClickListener
{
    final Settings settings;
    final String key;

    EndpointPreferenceClickListener(Settings screen, String Key)
    {
        settings = screen;
        key = Key;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        ((EditTextPreference)preference).getDialog().dismiss();
        
        new SettingsPasswordDialog(this, settings, key).show();
        
        return true;
    }
}
