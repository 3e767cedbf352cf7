package com.media.RusTVMobile;

import android.content.Context;

class SettingsPasswordDialog extends PasswordChangeDialogBuilder {

	final EndpointPreferenceClickListener parent;
	
	SettingsPasswordDialog(EndpointPreferenceClickListener enp, Context c, String pwd) {
		
		super(c, pwd);
		parent = enp;
	}
                    
	@Override
	public void onPasswordChanged(String newPassword) {
		// send the new parental code to the server
		Settings.getRestClient(parent.settings).updateParentCode(newPassword);
	}
}
