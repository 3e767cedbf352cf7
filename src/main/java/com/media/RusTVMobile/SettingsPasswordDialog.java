/*
 * Password-change dialog for the settings screen; an accepted new parental code is sent through
 * the Settings REST client's updateParentCode.
 */
package com.media.RusTVMobile;

import android.content.Context;

class SettingsPasswordDialog extends PasswordChangeDialogBuilder {

	final ParentCodePreferenceClickListener parent;
	
	SettingsPasswordDialog(ParentCodePreferenceClickListener clickListener, Context c, String pwd) {
		
		super(c, pwd);
		parent = clickListener;
	}
                    
	@Override
	public void onPasswordChanged(String newPassword) {
		// send the new parental code to the server
		Settings.getRestClient(parent.settings).updateParentCode(newPassword);
	}
}
