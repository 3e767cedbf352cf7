/*
 * OK button of the remove-favourite warning built by ArchiveActivity.confirmRemoveFavorite. It
 * saves whether the warning should show again and then removes the chosen favourite.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class ArchiveRemoveFavoriteListener implements DialogInterface.OnClickListener
{
    /**
     * Preference key that confirmRemoveFavorite reads with a default of true; true means the
     * warning is shown.
     */
    static final String prefKey = decrypt(toChars(""));

    final ArchiveActivity activity;
    final CheckBox checkBox;
    final FavoriteProgram item;

    ArchiveRemoveFavoriteListener(ArchiveActivity activity, CheckBox checkBox, FavoriteProgram item)
    {
        this.activity = activity;
        this.checkBox = checkBox;
        this.item = item;
    }
    
    /**
     * Works the same way as the one in ArchivePieMenuListener, with its own keys.
     */
    private static String decrypt(char[] enc_string)
    {
        for (int i = 0, length = enc_string.length; length > i; i++)
        {
            char c = enc_string[i];
            int j = 'B';
        
            switch (i % 5)
            {
                case 0 :
                    j = '\t';
                    break;
            
                case 1 :
                    j = 79;
                    break;
            
                case 2 :
                    j = 15;
                    break;
            
                case 3 :
                    j = 98;
                    break;
            }
        
            char c1 = (char)(c ^ j);
        
            enc_string[i] = c1;
        }
    
        return (new String(enc_string)).intern();
    }

    private static char[] toChars(String str)
    {
        char[] ac = str.toCharArray();
    
        if (ac.length == 1)
            ac[0] = (char)(ac[0] ^ 'B');
    
        return ac;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        boolean isChecked = checkBox.isChecked();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit();
        
        // A ticked not-show-again box stores false, so later removals skip the dialog; an unticked
        // box keeps it on.
        editor.putBoolean(prefKey, !isChecked);
        // commit writes synchronously, so the value is saved before the removal refreshes the
        // list.
        editor.commit();
        
        ArchiveActivity.removeFavoriteFrom(activity, item);
    }    
}
