/*
 * Loads the VOD content of a section picked in a list, but only while the activity is in view mode
 * 3000 and not refreshing. A selection that arrives during a refresh is not loaded and clears the
 * refreshing flag instead.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTVMobile.base.ChannelItem;
import com.media.RusTVMobile.rest.RestClient;

public class VodSectionSelectedListener implements AdapterView.OnItemSelectedListener
{
    private RestClient api;
    private ChannelsActivity owner;
    final ChannelsActivity activity;

    /**
     * screen becomes the activity field that onItemSelected uses; the second activity and the
     * RestClient go to owner and api.
     */
    public VodSectionSelectedListener(ChannelsActivity screen, ChannelsActivity activity, RestClient restClient)
    {
        this.activity = screen;
        owner = activity;
        api = restClient;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        // While refreshing, the flag is cleared at the end, so only the first selection during a
        // refresh is skipped and the next one loads.
        if (!ChannelsActivity.isRefreshing(activity))
        {
            ChannelItem section = (ChannelItem)adapterView.getItemAtPosition(position);

            if ((section != null) && (ChannelsActivity.getViewMode(activity) == 3000))
            {
                // The section's id is passed as the content type to load.
                ChannelsActivity.callLoadContentType(activity, section.getId());
            }
            
            // With guardFlag false this returns, so the flag is only cleared on the refreshing
            // path.
            if (!AppUtils.guardFlag)
            {
                return;
            }
        }
        
        ChannelsActivity.setRefreshing(activity, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView)
    {
    }
}
