package com.velbevio.utilities;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with an OK button. The flag says whether OK also closes the calling screen: "yes"
 * finishes the activity, "no" only closes the dialog.
 */
public class MessageDialog {

    /**
     * The activity is ignored here; show() uses the one passed to it.
     */
    public MessageDialog(Activity activity) {
    }

    public void show(final Activity activity, String title, String message, final String flag) {
        // Not cancelable, so OK is the only way out and a "yes" flag always finishes the activity.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The literal comes first so a null flag is allowed; null or any other
                        // value only closes the dialog.
                        if ("yes".equalsIgnoreCase(flag)) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
