/*
 * Handles key-down events in the group selection dialog. Left or menu sets the group kind back to
 * the main menu, clears the selected group, marks the dialog chosen and cancels it. Center or
 * enter sets the kind to groups and records the list's highlighted group.
 */
package com.media.RusTVMobile;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.media.RusTVMobile.base.ChannelGroup;

class MenuKeyListener implements View.OnKeyListener {

	final GroupSelectDialog dialog;
	
	MenuKeyListener(GroupSelectDialog d) {
		dialog = d;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {

	    boolean b = AppUtils.controlFlag;

	    // Only ACTION_DOWN is acted on, so a press is handled once and not again on key-up.
	    if (event.getAction() != KeyEvent.ACTION_DOWN) 
		return false;

	    switch (keyCode)	{

		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MENU:
		
    			// go back to the main menu
                	GroupSelectDialog.setGroupKind(dialog, MenuAction.eShowMainMenu);
		        GroupSelectDialog.setSelectedGroup(dialog, null);
			// chosen is already true when cancel() runs below, so the dialog's cancel handling
			// sees the choice.
			dialog.chosen = true;					
			
			dialog.cancel();

			// With controlFlag false the handler returns here; otherwise control continues into
			// the select case below.
			if (b == false)
				return false;

		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		        // select the highlighted group
                	GroupSelectDialog.setGroupKind(dialog, MenuAction.eGroups);

			ListView list = GroupSelectDialog.getListView(dialog);
			// getSelectedItem returns null when no row is highlighted, and the null check then
			// keeps the group set earlier.
			ChannelGroup selectedGroup = (ChannelGroup)list.getSelectedItem();

            		if (selectedGroup != null)
				GroupSelectDialog.setSelectedGroup(dialog, selectedGroup);
	    }

	    // Returning false lets the key also reach the view's default handling.
	    return false;
	}
}
