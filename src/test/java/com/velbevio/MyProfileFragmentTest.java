/*
 * Tests the profile tab of a signed-in MainActivity against a local ShopServer: the stored
 * details, updating them, changing the password, the refer share and recharge. setUp opens the tab
 * and waits until the area spinner has an adapter and the balance shows ₹. Both come from the
 * server, so each test starts on a loaded form. Small helpers look up views on main by id to read
 * text, read an EditText's error, type text and get the spinner.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velbevio.home.activities.MainActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {

    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.signIn(server);
        main.findViewById(R.id.layout_profile).performClick();
        TestSupport.await(() -> main.findViewById(R.id.spinnerArea) != null
                && ((Spinner) main.findViewById(R.id.spinnerArea)).getAdapter() != null
                && text(R.id.balance).contains("₹"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheSessionAndUpdatesTheProfile() {
        // The form is filled from the signed-in account: both mobile fields hold the same number,
        // and area 1 is North Park.
        assertEquals("Asha", text(R.id.first_name));
        assertEquals("Rao", text(R.id.last_name));
        assertEquals("asha@example.com", text(R.id.email));
        assertEquals("9876543210", text(R.id.mobile));
        assertEquals("9876543210", text(R.id.whatsAppMobile));
        assertEquals("North Park", spinner().getSelectedItem().toString());
        assertEquals("Wallet Balance  : ₹ 0", text(R.id.balance));

        // After the update, the drawer name and saved fields are read from a new MainActivity
        // built from the intent Home starts, so the test sees what was stored rather than what is
        // still typed.
        type(R.id.first_name, "Meera");
        type(R.id.whatsAppMobile, "9123456780");
        spinner().setSelection(2);
        main.findViewById(R.id.btnUpdate).performClick();
        TestSupport.await(() -> "Profile updated".equals(toast()));

        main.findViewById(R.id.layout_home).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("Meera Rao", ((TextView) again.findViewById(R.id.username)).getText().toString());
        again.findViewById(R.id.layout_profile).performClick();
        TestSupport.await(() -> ((Spinner) again.findViewById(R.id.spinnerArea)).getAdapter() != null);
        assertEquals("9123456780", ((TextView) again.findViewById(R.id.whatsAppMobile)).getText().toString());
        // Spinner position 2 comes back as Lake View.
        assertEquals("Lake View", ((Spinner) again.findViewById(R.id.spinnerArea)).getSelectedItem().toString());
    }

    @Test
    public void updateChecksEachFieldBeforeSending() {
        // Fields are checked one at a time: first name, last name, WhatsApp number, then area, and
        // each failure stops the send. Each step fills the field before it so the next check is
        // reached. The nine-digit 912345678 passes Required but fails as not a valid mobile.
        type(R.id.first_name, "");
        main.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Required", error(R.id.first_name));
        type(R.id.first_name, "Meera");
        type(R.id.last_name, "");
        main.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Required", error(R.id.last_name));
        type(R.id.last_name, "Rao");
        type(R.id.whatsAppMobile, "");
        main.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Required", error(R.id.whatsAppMobile));
        type(R.id.whatsAppMobile, "912345678");
        main.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Enter valid mobile", error(R.id.whatsAppMobile));
        type(R.id.whatsAppMobile, "9123456780");
        // Area position 0 is refused with a toast rather than a field error.
        spinner().setSelection(0);
        main.findViewById(R.id.btnUpdate).performClick();
        assertEquals("select area", toast());
    }

    @Test
    public void updateAsksForAnAreaWhenTheAreasCouldNotBeLoaded() {
        // With the server stopped before the screen opens, the areas fail to load and the
        // server_error toast shows. Update then still asks for an area.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline.findViewById(R.id.layout_profile).performClick();
        TestSupport.await(() -> offline.getString(R.string.server_error).equals(toast()));
        offline.findViewById(R.id.btnUpdate).performClick();
        assertEquals("select area", toast());
    }

    @Test
    public void changesThePassword() throws Exception {
        type(R.id.old_password, "secret1");
        type(R.id.new_password, "secret2");
        type(R.id.confirm_new_password, "secret2");
        main.findViewById(R.id.btnChangePassword).performClick();
        TestSupport.await(() -> "Password changed".equals(toast()));
        // All three password boxes are cleared on success, and the new password then logs in
        // through the API directly.
        assertEquals("", text(R.id.old_password) + text(R.id.new_password) + text(R.id.confirm_new_password));
        ApiService api = ApiClient.getClient().create(ApiService.class);
        assertTrue(api.checkLogin("9876543210", "secret2", "1").execute().body().isSuccess());
    }

    @Test
    public void changePasswordChecksItsFieldsAndShowsTheServersRefusal() {
        // Empty boxes are reported in turn, and a mismatched confirmation gets its own message;
        // the request goes out only when all match. The server's refusal comes as a toast, and the
        // old password stays typed.
        main.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Required", error(R.id.old_password));
        type(R.id.old_password, "wrong1");
        main.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Required", error(R.id.new_password));
        type(R.id.new_password, "secret2");
        main.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Required", error(R.id.confirm_new_password));
        type(R.id.confirm_new_password, "secret3");
        main.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("New password and confirm new password must be same.", error(R.id.confirm_new_password));
        type(R.id.confirm_new_password, "secret2");
        main.findViewById(R.id.btnChangePassword).performClick();
        TestSupport.await(() -> "Old password is wrong".equals(toast()));
        assertEquals("wrong1", text(R.id.old_password));
    }

    @Test
    public void referSharesTheServersMessageWithTheReferralCode() {
        // Refer shares through a chooser whose EXTRA_INTENT is a plain send. Its text ends with a
        // VEL code of any digits.
        main.findViewById(R.id.layout_refer).performClick();
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .matches("Fresh vegetables.*\\n\\nUse this Code : VEL\\d+"));
    }

    @Test
    public void rechargeSaysItIsComingSoon() {
        // The dialog is read right after the tap with no wait, so it must already be showing,
        // together with the Coming soon toast.
        main.findViewById(R.id.layout_recharge).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("coming soon"));
        assertEquals("Coming soon", toast());
    }

    private Spinner spinner() {
        return main.findViewById(R.id.spinnerArea);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private CharSequence error(int id) {
        return ((EditText) main.findViewById(id)).getError();
    }

    private void type(int id, String value) {
        ((EditText) main.findViewById(id)).setText(value);
    }

}
