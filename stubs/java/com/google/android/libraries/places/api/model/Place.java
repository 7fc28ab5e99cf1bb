// Stand-in for Google Places, which this build cannot get: only what AddAddressActivity calls.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place as typed into the stand-in AutocompleteActivity. A value is null when its field was not
 * requested or was left empty.
 */
public class Place {

    /** The place data a caller can ask for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS,
        PLUS_CODE
    }

    @Nullable
    private final String name;
    @Nullable
    private final String address;
    @Nullable
    private final LatLng latLng;

    public Place(@Nullable String name, @Nullable String address, @Nullable LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }
}
