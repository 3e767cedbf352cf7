/*
 * Handles the click on the parental-code prompt for a protected video. It appends the trimmed
 * password field text to a shared StringBuffer. If the buffer is still empty it shows a toast that
 * no code was entered; otherwise it starts the VOD stream for the stored video with the buffer's
 * text as the code.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTVMobile.base.Video;

class PasswordClickListener implements DialogInterface.OnClickListener {

	final View dialogView;
	final ProtectedVideoCancelListener owner;
	/**
	 * The buffer comes from the creator and is only appended to here, so text already in it stays
	 * in front of the new input.
	 */
	final StringBuffer passwordBuffer;
	final Video video;	
	
	PasswordClickListener(ProtectedVideoCancelListener po, View v, StringBuffer sb, Video vid) {
	    
		owner = po;
		dialogView = v;
		passwordBuffer = sb;
		video = vid;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// try to start the stream
		EditText passwordText = (EditText)dialogView.findViewById(R.id.password);							
		passwordBuffer.append(passwordText.getText().toString().trim());
					
		// The test is on the whole buffer, not the field, so text appended earlier counts as an
		// entered code.
		if(passwordBuffer.toString().equals("")) {
			// this means that password was not entered
			AppUtils.showToast(owner.activity, owner.activity.getResources().getString(R.string.parental_code_empty), Toast.LENGTH_LONG);
		} else {
			// start the stream
			ChannelsActivity.callStartVodStream(owner.activity, video, passwordBuffer.toString());
		}
	}
}
