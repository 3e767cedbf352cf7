/*
 * Handles a tap in GroupSelectDialog's list. It sets the kind to eGroups, stores the tapped
 * adapter item as the selected group, then marks the dialog chosen and cancels it, so callers read
 * the result after dismissal.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTVMobile.adapters.GroupSpinnerAdapter;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

	final GroupSelectDialog dialog;
	
	GroupItemClickListener(GroupSelectDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) 
	{
		GroupSelectDialog.setGroupKind(dialog, MenuAction.eGroups);
		
		GroupSpinnerAdapter adapter = (GroupSpinnerAdapter)GroupSelectDialog.getListView(dialog).getAdapter();
		if (adapter != null)
		{
			GroupSelectDialog.setSelectedGroup(dialog, adapter.getItem(position));
		}
		
		dialog.chosen = true;
		dialog.cancel();
	}
}
