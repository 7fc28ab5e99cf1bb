// Stand-in for Google Places, which this build cannot get: only what AddAddressActivity calls.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in AutocompleteActivity and reads the place or the error status from the
 * intent it returns.
 */
public final class Autocomplete {

    // Extra keys shared with AutocompleteActivity.
    static final String EXTRA_FIELDS = "places_fields";
    static final String EXTRA_NAME = "places_name";
    static final String EXTRA_ADDRESS = "places_address";
    static final String EXTRA_LATITUDE = "places_latitude";
    static final String EXTRA_LONGITUDE = "places_longitude";
    static final String EXTRA_STATUS = "places_status";

    private Autocomplete() {
    }

    /**
     * Reads the place from a RESULT_OK intent; the LatLng is null unless both coordinates are in
     * it.
     */
    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                    intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    /**
     * Reads the status from a RESULT_ERROR intent.
     */
    public static Status getStatusFromIntent(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {
        private final List<Place.Field> fields;

        /**
         * The mode is accepted for the caller's sake; the stand-in screen is the same in both.
         */
        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.fields = fields;
        }

        /**
         * The requested fields travel by name, so the activity returns only those.
         */
        @NonNull
        public Intent build(@NonNull Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putStringArrayListExtra(EXTRA_FIELDS, fieldNames);
        }
    }
}
