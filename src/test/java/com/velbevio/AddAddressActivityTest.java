/*
 * Exercises adding a delivery address through AddressActivity and AddAddressActivity, signed in
 * against the test server. Setup keeps an ApiService and the signed-in user's id, so tests can
 * seed addresses and read back what the server stored, including fields the screen does not show.
 * The place picker runs as a real activity, and its result is handed back to the form. Validation
 * is checked one field at a time, and a failed area request is shown to still block saving.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static com.velbevio.TestSupport.await;
import static com.velbevio.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.velbevio.address.AddAddressActivity;
import com.velbevio.address.AddressActivity;
import com.velbevio.address.AddressResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    private ShopServer server;
    private ApiService api;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Activity main = TestSupport.signIn(server);
        api = ApiClient.getClient().create(ApiService.class);
        // The id comes from the signed-in activity's preferences, so the direct API calls act for
        // the same user as the screens.
        userId = Preferences.getStringPreference(main, "KEY_ID");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addsAnAddressWithAPickedPlaceAndTheListShowsIt() throws Exception {
        // Seeds one address, so the list already has a row and the new address becomes the second.
        saveAddress();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        list.findViewById(R.id.add_address).performClick();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Spinner area = form.findViewById(R.id.spinnerArea);
        // Position 0 is the "Select Area" prompt, so five entries means the prompt plus four areas
        // have loaded.
        await(() -> area.getCount() == 5);
        // The name and mobile fields start filled in; they are joined into one string so a failure
        // shows all of them at once.
        assertEquals("Select Area: Asha Rao 9876543210", area.getItemAtPosition(0) + ": " + field(form, R.id.first_name) + " "
                + field(form, R.id.last_name) + " " + field(form, R.id.mobile));

        form.findViewById(R.id.choose_location).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        // The picker's first child is skipped, and the next four edit texts take name, address,
        // latitude and longitude in that order.
        ViewGroup fields = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        String[] place = {"Lake Towers", "MG Road, Bengaluru", "12.97", "77.59"};
        for (int i = 0; i < place.length; i++) {
            ((EditText) fields.getChildAt(i + 1)).setText(place[i]);
        }
        click(fields, "OK");
        // Robolectric does not route results between activities, so the picker's result is passed
        // to the form by hand.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Lake Towers | MG Road, Bengaluru", field(form, R.id.apartment) + " | " + field(form, R.id.choose_location));

        ((EditText) form.findViewById(R.id.mobile)).setText("9123456789");
        ((EditText) form.findViewById(R.id.flate)).setText("12");
        ((EditText) form.findViewById(R.id.pin)).setText("560001");
        // Position 2 is the second real area, since 0 is the prompt.
        area.setSelection(2);
        click(form.findViewById(R.id.constraintLayout), "Office");
        ((CheckBox) form.findViewById(R.id.default_address)).setChecked(true);
        form.findViewById(R.id.btnSaveAddress).performClick();
        // A save ends by starting the address list, so a started activity marks the save as done.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("Address added", toast());

        AddressActivity shown = Robolectric.buildActivity(AddressActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = shown.findViewById(R.id.recycle_addresses);
        await(() -> rows.getChildCount() == 2);
        // The texts are compared in view order, so moving or adding a text view in the row changes
        // this string.
        assertEquals("[Office, Asha Rao, Lake View, 12 Lake Towers, , MG Road, Bengaluru, 560001., 9123456789, Edit, Delete]",
                AppRun.texts(rows.getChildAt(1)).toString());
        AddressResponse.GetAddress saved = addresses().get(1);
        // The picked coordinates and the default flag reach the server even though the row does
        // not show them; 1 marks the default.
        assertEquals("12.97 77.59 1", saved.getLatitude() + " " + saved.getLongitude() + " " + saved.getIsDefault());
        // Making the new address the default clears the flag on the seeded one.
        assertEquals("0", addresses().get(0).getIsDefault());
    }

    @Test
    public void eachFieldIsCheckedInTurnBeforeAnythingIsSent() throws Exception {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("type", "add")).setup().get();
        Spinner area = form.findViewById(R.id.spinnerArea);
        await(() -> area.getCount() == 5);
        int[] ids = {R.id.first_name, R.id.last_name, R.id.mobile, R.id.choose_location, R.id.flate, R.id.apartment, R.id.pin};
        // Every field is cleared, including any the form filled in.
        for (int id : ids) {
            ((EditText) form.findViewById(id)).setText("");
        }
        // Each pass presses save with this field and all later ones empty, expects the error on
        // this field, then fills it so the next press stops at the next field; mobile and pin get
        // number-like values and the rest get "A".
        for (int id : ids) {
            EditText field = form.findViewById(id);
            // The area is checked just before the pin: with every earlier field filled, the empty
            // area gives a toast, and picking area 1 moves the check on to the pin.
            if (id == R.id.pin) {
                form.findViewById(R.id.btnSaveAddress).performClick();
                assertEquals("Select area", toast());
                area.setSelection(1);
            }
            form.findViewById(R.id.btnSaveAddress).performClick();
            assertEquals("Required", String.valueOf(field.getError()));
            field.setText(id == R.id.mobile ? "9876543210" : id == R.id.pin ? "560001" : "A");
        }
        // None of the failed presses stored anything on the server.
        assertEquals(0, addresses().size());
        form.findViewById(R.id.btnSaveAddress).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Spinner position 1 is saved as North Park.
        assertEquals("North Park", addresses().get(0).getArea());
    }

    @Test
    public void withoutTheAreaListSavingAsksForTheArea() {
        server.stop();                                            // the area request fails
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("type", "add")).setup().get();
        // Waits for the toast that the failed area request shows.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(form.getString(R.string.server_error), toast());
        // Fills the place, flat, apartment and pin, so the area is what is left unset.
        for (int id : new int[]{R.id.choose_location, R.id.flate, R.id.apartment, R.id.pin}) {
            ((EditText) form.findViewById(id)).setText(id == R.id.pin ? "560001" : "A");
        }
        form.findViewById(R.id.btnSaveAddress).performClick();
        // With no areas loaded, the area check still stops the save.
        assertEquals("Select area", toast());
    }

    private void saveAddress() throws Exception {
        // Map.of takes at most ten pairs, so the thirteen fields are split over two maps and
        // copied into a HashMap that putAll can change.
        HashMap<String, String> a = new HashMap<>(Map.of("user_id", userId, "address_id", "0", "first_name", "Asha", "last_name", "Rao",
                "mobile", "9876543210", "house_no", "3", "appartment_name", "Park View", "street", "Hill Road", "pincode", "560001"));
        a.putAll(Map.of("area_id", "1", "type", "Home", "latitude", "1.5", "longitude", "2.5"));
        // execute runs on the test thread and returns once the server answers, so the address
        // exists before the list screen opens.
        api.saveAddress(a).execute();
    }

    private List<AddressResponse.GetAddress> addresses() throws Exception {
        // Expects a successful answer: body() is null on an error status, and this line would then
        // throw.
        return api.getAddress(userId).execute().body().getAddressList();
    }

    private static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
