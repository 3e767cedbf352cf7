/*
 * When the preference changes, passes the new value as text to the Settings screen's REST client
 * through updateParentCode, then returns true so the preference keeps the value.
 */
package com.media.RusTVMobile;

import android.preference.Preference;

class ParentCodeChangeListener implements Preference.OnPreferenceChangeListener {
    final Settings settings;
    
    ParentCodeChangeListener(Settings settings)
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
