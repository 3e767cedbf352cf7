/*
 * Flags the Settings channel list as changed, then passes the new timeshift value as text to the
 * REST client. Returning true lets the preference store the value.
 */
package com.media.RusTVMobile;

import android.preference.Preference;

class TimeshiftChangeListener implements Preference.OnPreferenceChangeListener
  {
    final Settings settings;
    
    TimeshiftChangeListener(Settings settings)
    {
      this.settings = settings;
    }
    
    public boolean onPreferenceChange(Preference option, Object newValue)
    {
      String value = newValue.toString();
      Settings.setTvListChanged(settings, true);
      Settings.getRestClient(settings).setTimeshift(value);
      return true;
    }
  }
