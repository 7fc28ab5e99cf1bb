/*
 * Robolectric tests of the address list screen and its edit form, run against a local shop server
 * that each test starts, signs a user in to and stops afterwards. setUp saves two addresses for
 * that user through the same ApiService the app uses: a Home one, then an Office one marked
 * default. The tests drive the screens and check the results both on screen and by reading
 * addresses back from the server. The user's chosen address is the "ADDRESS" string preference, so
 * the tests set it or assert it directly.
 */
package com.velbevio;

import static com.velbevio.TestSupport.await;
import static com.velbevio.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.address.AddAddressActivity;
import com.velbevio.address.AddressActivity;
import com.velbevio.address.AddressResponse;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private ShopServer server;
    private MainActivity main;
    private ApiService api;
    private String userId;
    /**
     * Set by open() so the edit test can read the intent this screen started.
     */
    private AddressActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.signIn(server);
        api = ApiClient.getClient().create(ApiService.class);
        // The user id that sign-in stored; every API call in these tests is made for this user.
        userId = Preferences.getStringPreference(main, "KEY_ID");
        // Saved Home first, then Office; the tests expect the server to list them in that order
        // with ids "1" and "2".
        addAddress("Home", "12", "1", "0");
        addAddress("Office", "7", "2", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheAddressesOpensTheFormToAddAndChoosingOneSavesItAndReturns() {
        main.findViewById(R.id.layout_my_address).performClick();
        // Built from the intent MainActivity started, so the screen gets the same extras as when
        // it is opened from the home screen.
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_addresses);
        await(() -> list.getChildCount() == 2);
        // Buttons are TextViews, so the row's texts end with the labels Edit and Delete; the other
        // texts are the fields addAddress saved.
        assertEquals("[Home, Asha Rao, North Park, 12 Lake Towers, Near the park, MG Road, 560001., 9876543210, Edit, Delete]",
                AppRun.texts(list.getChildAt(0)).toString());
        assertEquals("Office", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Both buttons must open the form in add mode, checked by joining the target class name
        // and the "type" extra into one string.
        for (int id : new int[]{R.id.add_address, R.id.current_location}) {
            activity.findViewById(id).performClick();
            Intent add = shadowOf(activity).getNextStartedActivity();
            assertEquals(AddAddressActivity.class.getName() + " add", add.getComponent().getClassName() + " " + add.getStringExtra("type"));
        }

        ((RadioButton) list.getChildAt(1).findViewById(R.id.radioSelected)).performClick();
        // Choosing a row stores that address's id, "2" for Office, and closes the list.
        assertEquals("2", Preferences.getStringPreference(activity, "ADDRESS"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editOpensTheFormFilledInAndSavingUpdatesTheAddress() throws Exception {
        RecyclerView list = open();
        // Row 1 is the Office address, saved as default with area "2".
        click(list.getChildAt(1), "Edit");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Spinner area = form.findViewById(R.id.spinnerArea);
        // The area spinner fills from a server request, so the test waits for more than one entry
        // before reading the selection.
        await(() -> area.getCount() > 1);
        assertEquals("Lake View", area.getSelectedItem().toString());
        assertEquals("[Asha, Rao, 9876543210, MG Road, 7, Lake Towers, Near the park, 560001]", "[" + String.join(", ",
                field(form, R.id.first_name), field(form, R.id.last_name), field(form, R.id.mobile), field(form, R.id.choose_location),
                field(form, R.id.flate), field(form, R.id.apartment), field(form, R.id.landmark), field(form, R.id.pin)) + "]");
        assertEquals(View.VISIBLE, form.findViewById(R.id.type_office).getVisibility());
        // Checked because Office was saved with is_default_address "1".
        assertTrue(((CheckBox) form.findViewById(R.id.default_address)).isChecked());
        assertEquals("Update Address", field(form, R.id.btnSaveAddress));

        ((EditText) form.findViewById(R.id.pin)).setText("560002");
        click(form.findViewById(R.id.constraintLayout), "Home");
        form.findViewById(R.id.btnSaveAddress).performClick();
        // Saving ends by starting another screen; peek leaves that intent queued.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        AddressResponse.GetAddress saved = api.getAddress(userId).execute().body().getAddressList().get(1);
        // A count of 2 shows the save changed the Office address instead of adding a third; type
        // and pin are the new values, and the area is kept.
        assertEquals("2 Home 560002 Lake View", addresses() + " " + saved.getType() + " " + saved.getPincode() + " " + saved.getArea());
    }

    @Test
    public void deleteAsksFirstThenDeletesTheAddress() throws Exception {
        RecyclerView list = open();
        // Delete on row 0, Home, first asks for confirmation; the negative button must leave both
        // addresses on the server.
        click(list.getChildAt(0), "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, addresses());

        click(list.getChildAt(0), "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the adapter's count drops only once the server has answered, leaving
        // Office as the only row.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, addresses());
        assertEquals("Office", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aListThatWasEmptyShowsTheAddressAddedMeanwhile() throws Exception {
        // Ids 1 and 2 are the two addresses from setUp, so the screen starts with none.
        api.deleteAddress("1").execute();
        api.deleteAddress("2").execute();
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycle_addresses);
        // An empty list hides the RecyclerView.
        await(() -> list.getVisibility() == View.GONE);

        addAddress("Home", "12", "1", "1");
        // Pausing and resuming makes the screen load again; the new address must show and the list
        // must become visible.
        controller.pause().resume();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void scrollingAListOfSeveralAddressesKeepsTheScreenAndTheChoice() throws Exception {
        // Six more addresses make eight, more than the screen shows at once.
        for (int i = 3; i <= 8; i++) {
            addAddress("Home", String.valueOf(i), "1", "0");
        }
        // Preselects the last address, id "8".
        Preferences.setStringPreference(main, "ADDRESS", "8");
        RecyclerView list = Robolectric.buildActivity(AddressActivity.class).setup().get().findViewById(R.id.recycle_addresses);
        await(() -> list.getChildCount() > 0);
        assertTrue(list.getChildCount() < 8);                     // rows are reused as the list scrolls
        list.scrollBy(0, 10000);                                   // to the end, the chosen one
        // The row bound for address 8 must show its radio button checked.
        await(() -> ((RadioButton) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.radioSelected)).isChecked());
        // Showing the saved choice must not act as a tap, so the screen stays open and the
        // preference keeps "8".
        assertFalse(((Activity) list.getContext()).isFinishing());
        assertEquals("8", Preferences.getStringPreference(main, "ADDRESS"));
    }

    private RecyclerView open() {
        activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_addresses);
        // Waits for both setUp addresses to be bound before a test taps a row.
        await(() -> list.getChildCount() == 2);
        return list;
    }

    private void addAddress(String type, String house, String area, String isDefault) throws Exception {
        // Map.of takes at most ten pairs, so the first ten fields go here and the last four are
        // added below. The HashMap copy is needed because a Map.of map can't be changed. Map.of
        // also rejects null values, so userId must be set before this is called.
        HashMap<String, String> a = new HashMap<>(Map.of("user_id", userId, "address_id", "0", "first_name", "Asha", "last_name", "Rao",
                "mobile", "9876543210", "house_no", house, "appartment_name", "Lake Towers", "street", "MG Road", "pincode", "560001"));
        a.putAll(Map.of("landmark", "Near the park", "area_id", area, "type", type, "is_default_address", isDefault));
        api.saveAddress(a).execute();
    }

    /**
     * Counts the user's addresses as the server lists them, whatever the screen shows.
     */
    private int addresses() throws Exception {
        return api.getAddress(userId).execute().body().getAddressList().size();
    }

    private static String field(AddAddressActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
