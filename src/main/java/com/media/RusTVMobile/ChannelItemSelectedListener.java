/*
 * Reacts to selection changes in a ChannelGroup spinner of ChannelsActivity. When the activity has
 * no pending update, it saves the picked group's sort order through AppUtils and passes it to the
 * owner's selectGroupId. When an update is pending, the event is skipped and the pending mark is
 * cleared, so that selection is not acted on.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTVMobile.base.ChannelGroup;
import com.media.RusTVMobile.rest.RestClient;

public class ChannelItemSelectedListener implements AdapterView.OnItemSelectedListener 
{

	final ChannelsActivity activity;
	private ChannelsActivity owner;
	private RestClient repository;
	
	public ChannelItemSelectedListener(ChannelsActivity activity, ChannelsActivity owner, RestClient repository)
	{
		this.activity = activity;
		this.owner = owner;
		this.repository = repository;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) 
	{
		
		if (!ChannelsActivity.isPendingUpdate(activity))
		{
			// The group's sort order serves as its id, both for saving and for selecting.
			ChannelGroup g = (ChannelGroup)parent.getItemAtPosition(pos);
			
			if (g != null)
			{
				AppUtils.saveLastGroup(activity.getApplicationContext(), g.getSortOrder());
				owner.selectGroupId(g.getSortOrder());
			}
			if (!AppSettings.flowFlag) return;
		}

		ChannelsActivity.setPendingUpdate(activity, false);
		
	}

	public void onNothingSelected(AdapterView<?> parent) 
	{
		
	}
}
