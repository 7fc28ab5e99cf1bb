package com.velbevio.utilities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.velbevio.R;

public class CommonUtils {

    /**
     * True when the active network is connected; false when there is none or it is not connected.
     */
    public static boolean isInternetConnected(Context context) {
        // Any Context works here; the activity is not needed.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means no default network. A network that is still connecting reports isConnected()
        // false and counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Tells the user there is no internet connection; OK only closes the dialog.
     */
    public static void NoInternetDialog(Activity activity) {
        // The activity must still be alive, because showing a dialog on a finished activity throws
        // a BadTokenException.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.no_internet_connection))
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
