package com.media.RusTVMobile;

import android.app.AlertDialog;

class UpdateDialogTask
implements Runnable {
    final LoginActivity activity;
    private String description = "";
    private String version = "";

    public UpdateDialogTask(LoginActivity loginActivity, String string, String string2) {
        this.activity = loginActivity;
        this.version = string;
        this.description = string2;
    }

    static String getVersion(UpdateDialogTask updateDialogTask) {
        return updateDialogTask.version;
    }

    @Override
    public void run() {
        String string = this.activity.getResources().getString(R.string.update_description);
        if (!this.description.equals("")) {
            string = String.format(this.activity.getResources().getString(R.string.update_description_full), this.description);
        }
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.update_info).setMessage(string).setPositiveButton(R.string.yes, new UpdateDownloadClickListener(this)).setNegativeButton(R.string.no, new UpdateDeclineClickListener(this)).show();
    }
}
