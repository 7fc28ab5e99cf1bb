/*
 * Collects an address in a form, either blank or prefilled for editing, and posts it to the
 * server. onCreate binds the layout, loads the area list through getArea, initialises the Places
 * SDK and wires the buttons. The place picker opened by createAutoCompleteIntent returns through
 * onActivityResult, which fills the street and apartment fields and the shared latitude and
 * longitude. The save button validates the fields in a fixed order, builds a string map from them,
 * the selected area and the intent extras, and hands it to saveAddress. The "type" intent extra
 * switches between edit and add behaviour in onCreate, getArea and the save handler.
 */
package com.velbevio.address;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.velbevio.R;
import com.velbevio.databinding.ActivityAddAddressBinding;
import com.velbevio.home.model.AreaResponse;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.CommonUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;
import com.velbevio.utilities.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_add_address; every view lookup and the
     * homeSelected/officeSelected flags go through it.
     */
    ActivityAddAddressBinding activityAddAddressBinding;
    private Toast toast;
    private Loading loading;
    /**
     * Backs the area spinner; once loaded, index 0 holds a placeholder with id 0 and the server
     * areas follow, so spinner position and list index always match.
     */
    private ArrayList<AreaResponse.Area> arrayList= new ArrayList<>();
    /**
     * Ties the place-picker result back to onActivityResult; results with any other request code
     * are ignored there.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 123;
    /**
     * Coordinates sent with the address; they stay 0.0 unless edit extras or a picked place supply
     * them, so a save without either sends "0.0" for both.
     */
    Double latitude = 0.0, longitude = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddAddressBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_address);
        setContentView(activityAddAddressBinding.getRoot());

        // Toast and Loading are the app's own utility classes; Loading is shown around each
        // network call and hidden again in both of its callbacks.
        toast = new Toast(this);
        loading = new Loading(this);

        // Exposes the Home/Office handlers to the layout and starts with Home selected; edit mode
        // may switch this further down.
        activityAddAddressBinding.setMainHandler(new MainHandler());
        activityAddAddressBinding.setHomeSelected(true);
        activityAddAddressBinding.setOfficeSelected(false);

        activityAddAddressBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Areas load only when online; otherwise the spinner has no adapter,
        // getSelectedItemPosition returns -1 and saving stops at the "Select area" message.
        if(CommonUtils.isInternetConnected(getApplicationContext())){
            getArea();
        }

        // The Places SDK has to be initialised before the autocomplete intent is built, and the
        // picker can only be opened after this line has run.
        Places.initialize(getApplicationContext(),  getResources().getString(R.string.key));

        activityAddAddressBinding.chooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears a "Required" error left by an earlier save attempt before the picker
                // refills the field.
                activityAddAddressBinding.chooseLocation.setError(null);

                createAutoCompleteIntent();
            }
        });


        // With no "type" extra no field is prefilled; "Edit" copies the address from extras, while
        // any other value prefills only name and mobile from stored preferences.
        if(getIntent().getStringExtra("type")!=null){

            if(getIntent().getStringExtra("type").equals("Edit")){
                activityAddAddressBinding.btnSaveAddress.setText("Update Address");

                activityAddAddressBinding.firstName.setText(getIntent().getStringExtra("first_name"));
                activityAddAddressBinding.lastName.setText(getIntent().getStringExtra("last_name"));
                activityAddAddressBinding.mobile.setText(getIntent().getStringExtra("mobile"));
                activityAddAddressBinding.flate.setText(getIntent().getStringExtra("house_no"));
                activityAddAddressBinding.apartment.setText(getIntent().getStringExtra("apartment"));
                activityAddAddressBinding.chooseLocation.setText(getIntent().getStringExtra("street"));
                // Coordinates are read only when "lat" is present and non-empty; both "lat" and
                // "long" then go through Double.parseDouble, so they must be numeric strings.
                if(getIntent().getStringExtra("lat")!=null&&(!getIntent().getStringExtra("lat").equals(""))){
                    latitude=Double.parseDouble(getIntent().getStringExtra("lat"));
                    longitude=Double.parseDouble(getIntent().getStringExtra("long"));
                }

                if(getIntent().getStringExtra("street")!=null){
                    activityAddAddressBinding.chooseLocation.setText(getIntent().getStringExtra("street"));
                }
                if(getIntent().getStringExtra("landmark")!=null){
                    activityAddAddressBinding.landmark.setText(getIntent().getStringExtra("landmark"));
                }

                activityAddAddressBinding.pin.setText(getIntent().getStringExtra("pincode"));

                // Only the string "1", in any case, checks the default box; any other present
                // value unchecks it.
                if(getIntent().getStringExtra("is_default_address")!=null){
                    if(getIntent().getStringExtra("is_default_address").equalsIgnoreCase("1")){
                        activityAddAddressBinding.defaultAddress.setChecked(true);
                    }else{
                        activityAddAddressBinding.defaultAddress.setChecked(false);
                    }
                }
                // Any address_type other than "Home", ignoring case, selects Office.
                if(getIntent().getStringExtra("address_type")!=null){
                    if(getIntent().getStringExtra("address_type").equalsIgnoreCase("Home")){
                        activityAddAddressBinding.setHomeSelected(true);
                        activityAddAddressBinding.setOfficeSelected(false);
                    }else{

                        activityAddAddressBinding.setOfficeSelected(true);
                        activityAddAddressBinding.setHomeSelected(false);
                    }
                }

            }else{

                activityAddAddressBinding.firstName.setText(Preferences.getStringPreference(getApplicationContext(), "FIRST_NAME"));
                activityAddAddressBinding.lastName.setText(Preferences.getStringPreference(getApplicationContext(), "LAST_NAME"));
                activityAddAddressBinding.mobile.setText(Preferences.getStringPreference(getApplicationContext(), "MOBILE"));
            }
        }

        activityAddAddressBinding.btnSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // These null checks guard the getText() calls below; when offline the click does
               // nothing and shows no message.
               if(CommonUtils.isInternetConnected(getApplicationContext()) &&
                       activityAddAddressBinding.firstName.getText() != null && activityAddAddressBinding.lastName.getText() != null &&
                       activityAddAddressBinding.flate.getText() != null && activityAddAddressBinding.apartment.getText() != null &&
                       activityAddAddressBinding.street.getText() != null&&activityAddAddressBinding.pin.getText()!=null&&
                       activityAddAddressBinding.mobile.getText() != null) {
                   // Fields are checked one at a time in form order and only the first empty one
                   // gets an error or message, so one problem is reported per tap.
                   if(activityAddAddressBinding.firstName.getText().toString().isEmpty()){
                       activityAddAddressBinding.firstName.setError("Required");
                   }else
                   if(activityAddAddressBinding.lastName.getText().toString().isEmpty()){
                       activityAddAddressBinding.lastName.setError("Required");
                   }
                   else
                    if(activityAddAddressBinding.mobile.getText().toString().isEmpty()){
                        activityAddAddressBinding.mobile.setError("Required");
                    }
                    else
                   if(activityAddAddressBinding.chooseLocation.getText().toString().isEmpty()){
                       activityAddAddressBinding.chooseLocation.setError("Required");
                   }
                   else
                   if(activityAddAddressBinding.flate.getText().toString().isEmpty()){
                       activityAddAddressBinding.flate.setError("Required");
                   }
                   else
                   if(activityAddAddressBinding.apartment.getText().toString().isEmpty()){
                       activityAddAddressBinding.apartment.setError("Required");
                   }else
                   if(activityAddAddressBinding.spinnerArea.getSelectedItemPosition()<=0){
                       toast.show("Select area", R.drawable.ic_error_outline_black_24dp, "Red");
                   }else
                   if(activityAddAddressBinding.pin.getText().toString().isEmpty()){
                       activityAddAddressBinding.pin.setError("Required");
                   }
                   else
                   {
                       // Every value is sent as a string; area name, id and code come from
                       // arrayList at the spinner position, e.g. position 2 with two server areas
                       // loaded maps to the second server area.
                       HashMap<String, String> hashMap = new HashMap<>();

                       hashMap.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
                       hashMap.put("first_name", activityAddAddressBinding.firstName.getText().toString());
                       hashMap.put("last_name", activityAddAddressBinding.lastName.getText().toString());
                       hashMap.put("mobile", activityAddAddressBinding.mobile.getText().toString());
                       hashMap.put("house_no", activityAddAddressBinding.flate.getText().toString());
                       hashMap.put("appartment_name", activityAddAddressBinding.apartment.getText().toString());
                       hashMap.put("street", activityAddAddressBinding.chooseLocation.getText().toString());
                       hashMap.put("area", arrayList.get(activityAddAddressBinding.spinnerArea.getSelectedItemPosition()).getAreaName());
                       hashMap.put("area_id", String.valueOf(arrayList.get(activityAddAddressBinding.spinnerArea.getSelectedItemPosition()).getAreaId()));
                       hashMap.put("area_code", String.valueOf(arrayList.get(activityAddAddressBinding.spinnerArea.getSelectedItemPosition()).getTa_code()));
                       hashMap.put("landmark", activityAddAddressBinding.landmark.getText().toString());
                       hashMap.put("pincode", activityAddAddressBinding.pin.getText().toString());
                       hashMap.put("latitude", String.valueOf(latitude));
                       hashMap.put("longitude", String.valueOf(longitude));
                       // The homeSelected flag decides the type; MainHandler keeps it opposite to
                       // officeSelected, so "Office" is sent whenever Home is not selected.
                       if(activityAddAddressBinding.getHomeSelected()){
                           hashMap.put("type", "Home");
                       }else{
                           hashMap.put("type", "Office");
                       }
                       hashMap.put("user_id", Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));

                       // An "add" type sends address_id "0"; every other type, including "Edit",
                       // sends the address_id extra passed in.
                       if(getIntent().getStringExtra("type").equals("add")){
                           hashMap.put("address_id","0");
                       }else{
                           hashMap.put("address_id",getIntent().getStringExtra("address_id"));
                       }

                       if(activityAddAddressBinding.defaultAddress.isChecked()){
                           hashMap.put("is_default_address", "1");
                       }else{
                           hashMap.put("is_default_address", "0");
                       }
                       saveAddress(hashMap);
                   }
               }
            }
        });

    }

    /**
     * Posts the map through Retrofit's enqueue, so the callbacks run after the request finishes; a
     * null body, as Retrofit gives for a non-2xx status, is reported as a server error.
     */
    private void saveAddress(HashMap<String, String> hashMap) {
        loading.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.saveAddress(hashMap).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loading.hide();
                CommonResponse commonResponse = response.body();
                if(commonResponse!=null){
                    // The server message is shown with the success or the error icon as isSuccess()
                    // says.
                    toast.show(commonResponse.getMessage(), commonResponse.isSuccess() ? R.drawable.ic_check_circle_black_24dp : R.drawable.ic_error_outline_black_24dp, commonResponse.isSuccess() ? "Green" : "Red");
                    // On success AddressActivity is started with clear-top and clear-task flags,
                    // so an existing AddressActivity below this form comes back with the form
                    // cleared from above it.
                    if(commonResponse.isSuccess()){
                        startActivity(new Intent(getApplicationContext(), AddressActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }else{
                    toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                loading.hide();
            }
        });

    }




    /**
     * Click handlers handed to the layout through setMainHandler; each sets homeSelected and
     * officeSelected to opposite values, so exactly one type is selected.
     */
    public class MainHandler {
        public void onHomeButtonPressed() {
            activityAddAddressBinding.setHomeSelected(true);
            activityAddAddressBinding.setOfficeSelected(false);
        }

        public void onOfficeButtonPressed() {
            activityAddAddressBinding.setHomeSelected(false);
            activityAddAddressBinding.setOfficeSelected(true);
        }
    }

    /**
     * Fetches the areas asynchronously and rebuilds arrayList with the placeholder first; a
     * missing or empty list leaves the spinner unchanged and shows "Area not found".
     */
    private void getArea() {
        loading.show();
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getArea()
                .enqueue(new Callback<AreaResponse>() {
                    @Override
                    public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                        loading.hide();
                        AreaResponse areaResponse = response.body();
                        if (areaResponse != null && areaResponse.getAreaList() != null && areaResponse.getAreaList().size() > 0) {
                            arrayList.clear();
                            // This extra AreaResponse exists only because Area is an inner class
                            // and must be created through an enclosing instance.
                            AreaResponse placeholderResponse=new AreaResponse();
                            AreaResponse.Area area=placeholderResponse.new Area();
                            area.setAreaId(0);
                            area.setAreaName("Select Area");
                            arrayList.add(area);
                            arrayList.addAll(areaResponse.getAreaList());
                            ArrayAdapter<AreaResponse.Area> arrayAdapter = new ArrayAdapter<>(getApplicationContext(),
                                    R.layout.container_size, arrayList);
                            activityAddAddressBinding.spinnerArea.setAdapter(arrayAdapter);

                            // Edit selection is restored here, not in onCreate, because the list
                            // exists only after this response; the loop picks the first entry
                            // whose id equals the area_id extra, which must parse as an int, and
                            // "0" would match the placeholder.
                            if(getIntent().getStringExtra("type").equals("Edit")){
                                for(int i=0;i<arrayList.size();i++){
                                    if(arrayList.get(i).getAreaId()==Integer.parseInt(getIntent().getStringExtra("area_id"))){
                                        activityAddAddressBinding.spinnerArea.setSelection(i);
                                        break;
                                    }
                                }
                            }

                        } else {
                            toast.show("Area not found", R.drawable.ic_location_on_white_24dp, "Red");
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaResponse> call, Throwable t) {
                        loading.hide();
                        toast.show(getString(R.string.server_error), R.drawable.ic_error_outline_black_24dp, "Red");
                    }
                });
    }


    /**
     * Opens the full-screen Places autocomplete; the chosen place comes back to onActivityResult
     * under AUTOCOMPLETE_REQUEST_CODE.
     */
    private void createAutoCompleteIntent() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                Place.Field.ADDRESS, Place.Field.PLUS_CODE);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick overwrites apartment with the place name, the location field with its
        // address and, when present, the coordinates; an error status is only logged and a cancel
        // changes nothing.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("tag", "Place: " + place.getName() + ", " + place.getLatLng());
                activityAddAddressBinding.apartment.setText(place.getName());
                activityAddAddressBinding.chooseLocation.setText(place.getAddress());
                if(place.getLatLng()!=null){
                    latitude=place.getLatLng().latitude;
                    longitude=place.getLatLng().longitude;
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("tag", status.getStatusMessage());
            }
        }
    }

}
