// Stand-in for Google Places, which this build cannot get: only what AddAddressActivity calls.
// Place search is Google's service, so this screen returns the place typed into it.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;

/**
 * Asks for a place name, address, latitude and longitude. OK finishes with RESULT_OK and the
 * requested fields that were filled in; coordinates that are not numbers finish with RESULT_ERROR
 * and a Status. Back finishes with RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    private EditText name;
    private EditText address;
    private EditText latitude;
    private EditText longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Enter a place");
        title.setTextSize(18);
        layout.addView(title);

        name = addField(layout, "Name", InputType.TYPE_CLASS_TEXT);
        address = addField(layout, "Address", InputType.TYPE_CLASS_TEXT);
        int coordinate = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = addField(layout, "Latitude", coordinate);
        longitude = addField(layout, "Longitude", coordinate);

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> returnPlace());
        layout.addView(ok, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    private EditText addField(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private void returnPlace() {
        ArrayList<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Intent result = new Intent();

        if (fields.contains(Place.Field.NAME.name()) && name.getText().length() > 0) {
            result.putExtra(Autocomplete.EXTRA_NAME, name.getText().toString());
        }
        if (fields.contains(Place.Field.ADDRESS.name()) && address.getText().length() > 0) {
            result.putExtra(Autocomplete.EXTRA_ADDRESS, address.getText().toString());
        }
        // Coordinates go back only as a pair; if either is empty the place has no LatLng.
        if (fields.contains(Place.Field.LAT_LNG.name())
                && latitude.getText().length() > 0 && longitude.getText().length() > 0) {
            try {
                result.putExtra(Autocomplete.EXTRA_LATITUDE, Double.parseDouble(latitude.getText().toString()));
                result.putExtra(Autocomplete.EXTRA_LONGITUDE, Double.parseDouble(longitude.getText().toString()));
            } catch (NumberFormatException e) {
                setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                        new Status(CommonStatusCodes.ERROR, "Latitude and longitude must be numbers")));
                finish();
                return;
            }
        }

        setResult(RESULT_OK, result);
        finish();
    }
}
