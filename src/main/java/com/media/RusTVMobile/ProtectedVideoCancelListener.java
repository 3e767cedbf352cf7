/*
 * When the video files dialog is canceled while it was loading a video, this marks the screen as
 * resumed and continues with that video. If the video's message is empty, it builds an alert
 * asking for a code. Otherwise it starts the stream with an empty code. In the code alert, both
 * focusing the password field and showing the alert wait 300 ms. On OK, PasswordClickListener
 * receives the inflated view, a shared StringBuffer and the video.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.media.RusTVMobile.base.Video;

class ProtectedVideoCancelListener implements DialogInterface.OnCancelListener
  {
	final ChannelsActivity activity;
    private ChannelsActivity screen;
    
    public ProtectedVideoCancelListener(ChannelsActivity activity, ChannelsActivity screen)
    {
      this.activity = activity;
      this.screen = screen;
    }
    
    public void onCancel(DialogInterface dialog)
    {
        this.screen.setResumed(true);
        // The cast assumes this listener is attached to a VideoFilesDialog; any other dialog would
        // throw ClassCastException.
        VideoFilesDialog video_dialog = (VideoFilesDialog)dialog;
        if ((video_dialog.isLoading()) && (video_dialog.getVideo() != null))
        {
          final Video video = video_dialog.getVideo();
          if (video.isMessageEmpty())
          {
            // An empty buffer that is handed to the OK listener together with the view and the
            // video.
            final StringBuffer code = new StringBuffer();
            LayoutInflater factory = LayoutInflater.from(this.screen);
            final View dialogView = factory.inflate(R.layout.protected_channel, null);
            ChannelsAlertBuilder alert = new ChannelsAlertBuilder(this.activity, ChannelsActivity.callCreateThemedContext(this.activity));
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setTitle(this.activity.getResources().getString(R.string.protected_video));
            alert.setMessage(this.activity.getResources().getString(R.string.enter_code));
            EditText codeInput = (EditText)dialogView.findViewById(R.id.password);
            codeInput.setOnEditorActionListener(new ProtectedVideoEditorActionListener(this));
            new Handler().postDelayed(new FocusEditTextTask(this, codeInput), 300L);
            TextView txtInfo = (TextView)dialogView.findViewById(R.id.info);
            txtInfo.setText("");
            alert.setView(dialogView);
            alert.setPositiveButton(this.activity.getResources().getString(android.R.string.ok), new PasswordClickListener(this, dialogView, code, video));
            alert.setNegativeButton(this.activity.getResources().getString(android.R.string.cancel), new ProtectedVideoDialogClickListener(this));
            AlertDialog ad = alert.create();
            // Keeps the soft keyboard hidden when the alert window opens.
            ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Showing is delayed by the same 300 ms as focusing the field.
            new Handler().postDelayed(new ShowDialogRunnable(this, ad), 300L);
	      	// Without AppUtils.flowFlag the method ends here and the stream is not started. With
	      	// the flag set, the stream also starts at once with an empty code.
	      	if (!AppUtils.flowFlag) {
            return;
			}
          }
          // Reached when the video's message is not empty, and starts the stream with an empty
          // code.
          ChannelsActivity.callStartVodStream(this.activity, video, "");
        }
    }
  }
