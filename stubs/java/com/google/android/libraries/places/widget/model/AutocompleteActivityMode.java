// Stand-in for Google Places, which this build cannot get: only what AddAddressActivity calls.
package com.google.android.libraries.places.widget.model;

/**
 * How the place search screen is shown. The stand-in AutocompleteActivity looks the same in both
 * modes.
 */
public enum AutocompleteActivityMode {
    OVERLAY,
    FULLSCREEN
}
