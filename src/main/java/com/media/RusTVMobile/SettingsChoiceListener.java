package com.media.RusTVMobile;

import android.preference.Preference;

class SettingsChoiceListener implements Preference.OnPreferenceChangeListener {
    final Settings settings;
    
    SettingsChoiceListener(Settings settings)
    {
      this.settings = settings;
    }
    
    public boolean onPreferenceChange(Preference option, Object newValue)
    {
      String value = newValue.toString();
      Settings.getRestClient(this.settings).updateParentCode(value);
      return true;
    }
  }
