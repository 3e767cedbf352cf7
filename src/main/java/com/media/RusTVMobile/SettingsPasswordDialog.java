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
		// change restclient password
		Settings.getRestClient(parent.settings).setPassword(newPassword);
	}
}
