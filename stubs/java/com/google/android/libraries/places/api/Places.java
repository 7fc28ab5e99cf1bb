// Stand-in for Google Places, which this build cannot get: only what AddAddressActivity calls.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Places {

    private Places() {
    }

    /**
     * Google's version sets up its client with the API key. The stand-in talks to no service, so
     * there is nothing to set up and the key is not used.
     */
    public static void initialize(@NonNull Context context, @NonNull String apiKey) {
    }
}
