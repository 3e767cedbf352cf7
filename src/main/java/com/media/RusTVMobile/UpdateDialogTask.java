/*
 * When run, this shows an update prompt on the login activity, with yes and no handled by
 * listeners that receive this task. getApkUrl exposes the stored package URL to those helper
 * classes.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;

class UpdateDialogTask
implements Runnable {
    final LoginActivity activity;
    private String description = "";
    private String apkUrl = "";

    public UpdateDialogTask(LoginActivity loginActivity, String apkUrl, String description) {
        this.activity = loginActivity;
        this.apkUrl = apkUrl;
        this.description = description;
    }

    static String getApkUrl(UpdateDialogTask updateDialogTask) {
        return updateDialogTask.apkUrl;
    }

    @Override
    public void run() {
        String string = this.activity.getResources().getString(R.string.update_description);
        // An empty description keeps the short message; any other description is formatted into
        // the full message. The description must not be null, because equals is called on it.
        if (!this.description.equals("")) {
            string = String.format(this.activity.getResources().getString(R.string.update_description_full), this.description);
        }
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.update_info).setMessage(string).setPositiveButton(R.string.yes, new UpdateDownloadClickListener(this)).setNegativeButton(R.string.no, new UpdateDeclineClickListener(this)).show();
    }
}
