/*
 * Dialog button handler for a protected video: it reads and trims the typed PIN, then warns with a
 * toast when it is empty or has the channels activity start the VOD stream with it.
 */
package com.media.RusTVMobile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTVMobile.base.Video;

class ChannelsPasswordClickListener implements DialogInterface.OnClickListener {
	final ChannelsActivity activity;
	final View view;
	final StringBuffer buffer;
	final Video video;

	ChannelsPasswordClickListener(ChannelsActivity activity, View view,
			StringBuffer buffer, Video video) {
		this.activity = activity;
		this.view = view;
		this.buffer = buffer;
		this.video = video;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		EditText password = (EditText) view.findViewById(R.id.password);
		String passwordValue = password.getText().toString().trim();
		// Appended to the shared buffer, so the PIN sent is the buffer's earlier contents plus
		// this entry; only an empty buffer and a blank field give the toast.
		buffer.append(passwordValue);
		String receivedPIN = buffer.toString();
		if (receivedPIN.equals("")) {
			AppUtils.showToast(activity,
					activity.getResources().getString(R.string.parental_code_empty),
					Toast.LENGTH_LONG);
		} else {
			ChannelsActivity.callStartVodStream(activity, video, receivedPIN);
		}
	}
}
