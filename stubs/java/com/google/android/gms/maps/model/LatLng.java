// Stand-in for Google Maps' LatLng, which Google Places returns and which this build cannot get:
// only what AddAddressActivity uses.
package com.google.android.gms.maps.model;

/**
 * A latitude and longitude pair in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unclamped and unwrapped, unlike Google's.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "(" + latitude + "," + longitude + ")";
    }
}
