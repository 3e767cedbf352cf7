/*
 * When an EditTextPreference is clicked, dismisses that preference's own edit dialog and shows a
 * SettingsPasswordDialog built with the parent code captured at construction. Returning true marks
 * the click as handled.
 */
package com.media.RusTVMobile;

import android.preference.EditTextPreference;
import android.preference.Preference;

class ParentCodePreferenceClickListener implements Preference.OnPreferenceClickListener
{
    final Settings settings;
    final String parentCode;

    ParentCodePreferenceClickListener(Settings screen, String parentCode)
    {
        settings = screen;
        this.parentCode = parentCode;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        ((EditTextPreference)preference).getDialog().dismiss();
        
        new SettingsPasswordDialog(this, settings, parentCode).show();
        
        return true;
    }
}
