/*
 * Runs a VOD search from the dialog's text field. When the normalised text is longer than two
 * characters, it is saved, the content type is set to 6003 and a genre request with that query
 * goes to the data manager. Otherwise a toast with R.string.search_string_short is shown.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class VodSearchClickListener implements DialogInterface.OnClickListener
{
    final ChannelsActivity activity;
    final EditText searchField;

    VodSearchClickListener(ChannelsActivity screen, EditText editText)
    {
        activity = screen;
        searchField = editText;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Read once at entry; when false, each branch returns after its first action.
        boolean guard = AppUtils.guardFlag;
        
        String query = AppUtils.normalize(searchField.getText().toString());
        
        if (query != "")
        {
            // Example: "ab" has length 2 and gets the toast, while "abc" starts the search.
            if (query.length() > 2)
            {
                AppUtils.saveSearchQuery(activity, query);
        
                ChannelsActivity.setContentType(activity, 6003);
        
                // The content type just set is read back and passed along with 1 and the query.
                ChannelsActivity.getDataManager(activity).requestVodGenre(ChannelsActivity.getContentType(activity), 1, query);
                
                if (!guard)
                {
                    return;
                }
            }
            
            AppUtils.showToast(activity, activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
            
            if (!guard)
            {
                return;
            }
        }
    
        AppUtils.showToast(activity, activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
    }
}
