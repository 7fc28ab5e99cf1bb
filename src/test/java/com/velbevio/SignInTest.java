/*
 * Exercises CredentialActivity's sign-in and forgot-password flows under Robolectric against a
 * ShopServer that setUp fills with one registered account. Each test types into the mobile and
 * password fields and taps buttons found by their text. It then checks field errors, toasts, the
 * next started activity and the session the screen writes to preferences. The forgot-password test
 * passes through OtpVerifyActivity with the OTP the server issued, then signs in again with the
 * new password. The fields are held from the current activity, so turn refreshes them after each
 * recreate, and answered lets a test wait for the server without delivering replies on the main
 * looper.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.credential.activities.OtpVerifyActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ShopServer server;
    /**
     * The controller is kept so the activity can be recreated as a screen turn.
     */
    private ActivityController<CredentialActivity> controller;
    private CredentialActivity screen;
    /**
     * turn refreshes this field and password, since recreate builds new views.
     */
    private EditText mobile;
    private EditText password;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // This is the one account the tests sign in with; its password stays secret1 unless the
        // forgot-password test changes it.
        TestSupport.register(server, "9876543210", "secret1");
        // A token is kept beforehand so sign-in has one to send; the test that needs none clears
        // it.
        ConstantsUtils.FIREBASE_TOKEN = "test-token";
        controller = Robolectric.buildActivity(CredentialActivity.class).setup();
        screen = controller.get();
        TestSupport.await(() -> screen.findViewById(R.id.editMobile) != null);
        mobile = screen.findViewById(R.id.editMobile);
        password = screen.findViewById(R.id.editPassword);
    }

    @After
    public void tearDown() {
        server.stop();
        // One test starts Firebase through its provider, and clearing the apps keeps that out of
        // the next test.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void loginSavesTheSessionOpensMainSignedInAndSendsTheToken() {
        signIn("9876543210", "secret1");
        Intent main = SignUpTest.next(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The sign-in screen finishes after starting Main.
        assertTrue(screen.isFinishing());
        assertTrue(Preferences.getBooleanPreference(screen, "KEY_IS_LOGIN"));
        assertEquals("1", Preferences.getStringPreference(screen, "KEY_ID"));
        assertEquals("Asha Rao", Preferences.getStringPreference(screen, "FULL_NAME"));
        assertEquals("9876543210", Preferences.getStringPreference(screen, "MOBILE"));
        assertEquals("asha@example.com", Preferences.getStringPreference(screen, "KEY_EMAIl"));
        assertEquals("0", Preferences.getStringPreference(screen, "AMOUNT"));
        assertEquals("VEL1001", Preferences.getStringPreference(screen, "REFER"));
        assertEquals("500", Preferences.getStringPreference(screen, "MINIMUM_AMOUNT"));
        assertEquals("40", Preferences.getStringPreference(screen, "DELIVERY_CHARGE"));
        assertEquals("North Park", Preferences.getStringPreference(screen, "KEY_AREA"));
        // The session file session_veg_cube holds the profile but no value equal to the password.
        assertFalse(screen.getSharedPreferences("session_veg_cube", Context.MODE_PRIVATE).getAll().containsValue("secret1"));
        // The kept token reaches the server for this mobile after login.
        TestSupport.await(() -> "test-token".equals(server.deviceToken("9876543210")));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Main, opened with the same intent, shows the user's name and hides its login button.
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.username)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void missingOrShortMobileAndMissingPasswordAreMarked() {
        signIn("", "secret1");
        assertEquals("Required", String.valueOf(mobile.getError()));
        // Nine digits give Enter valid mobile, while an empty number gives Required; each error is
        // read from the field it belongs to.
        signIn("987654321", "secret1");
        assertEquals("Enter valid mobile", String.valueOf(mobile.getError()));
        signIn("9876543210", "");
        assertEquals("Required", String.valueOf(password.getError()));
        // No loading dialog shows, so none of the three attempts sent a request.
        assertFalse(loading());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        signIn("9876543210", "wrong");
        // The toast carries the server's own message.
        TestSupport.await(() -> "Invalid mobile number or password".equals(toast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // The session flag stays unset after a failed login.
        assertFalse(Preferences.getBooleanPreference(screen, "KEY_IS_LOGIN"));
    }

    @Test
    public void withoutAKeptTokenLoginAsksFirebaseWhichStartsFromTheManifest() {
        // The provider initialises the default FirebaseApp as it would from the manifest.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // With no token kept, login must ask Firebase for one.
        ConstantsUtils.FIREBASE_TOKEN = "";
        signIn("9876543210", "secret1");
        assertEquals(MainActivity.class.getName(), SignUpTest.next(screen).getComponent().getClassName());
        // Exactly one app exists after login: the one the provider made.
        assertEquals(1, FirebaseApp.getApps(screen).size());
        assertEquals("", server.deviceToken("9876543210"));
    }

    @Test
    public void forgotPasswordChecksTheMobileThenAfterTheOtpSetsANewPassword() {
        // The link and buttons are found by their text anywhere under the content view.
        TestSupport.click(screen.findViewById(android.R.id.content), "Forgot Password?");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.editMobile);
        TestSupport.click(dialog.getWindow().getDecorView(), "Submit");
        // The dialog marks its number field the way sign-in does: Required when empty, Enter valid
        // mobile for five digits.
        assertEquals("Required", String.valueOf(number.getError()));
        number.setText("98765");
        TestSupport.click(dialog.getWindow().getDecorView(), "Submit");
        assertEquals("Enter valid mobile", String.valueOf(number.getError()));

        number.setText("9876543210");
        TestSupport.click(dialog.getWindow().getDecorView(), "Submit");
        // A known number starts OTP verification with type forgot and the number, and closes the
        // dialog.
        Intent otp = SignUpTest.next(screen);
        assertEquals(OtpVerifyActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("forgot", otp.getStringExtra("type"));
        assertEquals("9876543210", otp.getStringExtra("mobile_number"));
        assertFalse(dialog.isShowing());
        OtpVerifyActivity otpScreen = Robolectric.buildActivity(OtpVerifyActivity.class, otp).setup().get();
        // The OTP comes from the server, which issued it for this mobile.
        OtpVerifyTest.confirm(otpScreen, server.otp("9876543210"));
        TestSupport.await(() -> "OTP verified, set a new password".equals(toast()));
        // After verification a dialog asks for the new password, and an empty one gives Required.
        Dialog newPassword = ShadowDialog.getLatestDialog();
        EditText field = newPassword.findViewById(R.id.editPassword);
        TestSupport.click(newPassword.getWindow().getDecorView(), "Submit");
        assertEquals("Required", String.valueOf(field.getError()));
        field.setText("secret2");
        TestSupport.click(newPassword.getWindow().getDecorView(), "Submit");
        // Submitting the new password returns to sign-in with a toast and finishes the OTP screen.
        assertEquals(CredentialActivity.class.getName(), SignUpTest.next(otpScreen).getComponent().getClassName());
        assertEquals("Password updated, sign in with the new password", toast());
        assertTrue(otpScreen.isFinishing());

        // The old password now fails and the new one signs in.
        signIn("9876543210", "secret1");
        TestSupport.await(() -> "Invalid mobile number or password".equals(toast()));
        signIn("9876543210", "secret2");
        assertEquals(MainActivity.class.getName(), SignUpTest.next(screen).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordForAnUnknownMobileShowsTheServersMessage() {
        Dialog dialog = forgotPassword("5550000000");
        TestSupport.await(() -> "This mobile number is not registered".equals(toast()));
        // An unknown number leaves the dialog open and starts nothing.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void turningTheScreenWhileForgotPasswordOrSignInRunsLeavesAWorkingScreen() {
        // Both turns happen after the server has answered but before the reply is handled: first
        // for forgot password, then for sign-in.
        forgotPassword("9876543210");
        turn();
        signIn("9876543210", "secret1");
        turn();
        // The sign-in reply that reached no live screen started nothing, and the recreated screen
        // can still sign in.
        assertNull(shadowOf(screen).getNextStartedActivity());
        signIn("9876543210", "secret1");
        assertEquals(MainActivity.class.getName(), SignUpTest.next(screen).getComponent().getClassName());
    }

    /** Turns the screen once the server has answered, before the answer reaches the old screen. */
    private void turn() {
        // Waiting only off the main looper leaves the reply's callback queued for the old
        // activity.
        answered();
        // recreate builds a new activity, so the screen and both fields must be fetched again.
        controller.recreate();
        screen = controller.get();
        TestSupport.await(() -> screen.findViewById(R.id.editMobile) != null);
        mobile = screen.findViewById(R.id.editMobile);
        password = screen.findViewById(R.id.editPassword);
    }

    /** Waits, without running the main looper, until the server has answered every request. */
    static void answered() {
        // The loop polls every 10 ms until OkHttp's dispatcher has no running calls; the main
        // looper never runs, so replies stay queued there.
        while (((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount() > 0) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** Sends this mobile number from the forgot-password dialog; returns the dialog. */
    private Dialog forgotPassword(String number) {
        TestSupport.click(screen.findViewById(android.R.id.content), "Forgot Password?");
        // The dialog is reached as the latest shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editMobile)).setText(number);
        TestSupport.click(dialog.getWindow().getDecorView(), "Submit");
        return dialog;
    }

    private void signIn(String number, String secret) {
        mobile.setText(number);
        password.setText(secret);
        TestSupport.click(screen.findViewById(android.R.id.content), "Sign In");
    }

    /** Whether the screen's loading dialog shows, as it does from the moment a request goes out. */
    static boolean loading() {
        // The latest dialog stands in for the loading dialog; when no dialog was ever shown it is
        // null, giving false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

}
