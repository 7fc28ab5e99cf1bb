/*
 * Reads and writes string and boolean values, and clears all of them, in one private
 * SharedPreferences file named "session_veg_cube". Writes use apply, so they are visible in memory
 * at once and reach disk in the background.
 */
package com.velbevio.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static void setStringPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("session_veg_cube", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply returns nothing, so a failed disk write is not reported.
        editor.apply();
    }


    public static void setBooleanPreference(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("session_veg_cube", Context.MODE_PRIVATE).edit();
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getStringPreference(Context context, String key) {
        SharedPreferences mPrefs = context.getSharedPreferences("session_veg_cube", Context.MODE_PRIVATE);
        // A missing key returns "N/A", not null.
        return mPrefs.getString(key, "N/A");
    }


    public static Boolean getBooleanPreference(Context context, String key) {
        SharedPreferences mPrefs = context.getSharedPreferences("session_veg_cube", Context.MODE_PRIVATE);
        return mPrefs.getBoolean(key, false);
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("session_veg_cube", Context.MODE_PRIVATE).edit();
        // Removes every key in the file, including the login flag.
        editor.clear();
        editor.apply();
    }

}
