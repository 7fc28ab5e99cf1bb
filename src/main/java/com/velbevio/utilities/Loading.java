package com.velbevio.utilities;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress dialog shown while a request runs; the user cannot dismiss it.
 */
public class Loading {

    private final ProgressDialog progressDialog;

    public Loading(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // Back cannot close it, so every show() needs a matching hide() or the screen stays
        // blocked.
        progressDialog.setCancelable(false);
    }

    public void show() {
        // Repeated calls while it is showing do nothing; one hide() then closes it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void hide() {
        // Safe to call on every response path, success or failure.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
