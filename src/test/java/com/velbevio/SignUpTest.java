/*
 * Robolectric tests of the sign-up page inside CredentialActivity, run against a ShopServer
 * started fresh for each test. setUp opens CredentialActivity, taps the sign-up link and waits
 * until the SignUpFragment view is shown with its area list loaded, keeping that view in page. The
 * tests fill the six fields through fill, tap buttons by their visible text and follow each screen
 * change through the Intent that next collects. One test walks sign-up, OTP, sign-in and
 * MainActivity end to end; the others cover field validation, rebuilding the screen while requests
 * run, and switching pages by link and by tab.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.credential.activities.OtpVerifyActivity;
import com.velbevio.credential.fragment.SignInFragment;
import com.velbevio.credential.fragment.SignUpFragment;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and no user
     * registered in one test exists in another.
     */
    private ShopServer server;
    private ActivityController<CredentialActivity> controller;
    private CredentialActivity credential;
    private View page;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // A static field given its value before any screen is built, so it stays set for every
        // later test in the same JVM as well.
        ConstantsUtils.FIREBASE_TOKEN = "test-token";
        controller = Robolectric.buildActivity(CredentialActivity.class).setup();
        credential = controller.get();
        // The link is searched for by its text across the whole content view, so this wait makes
        // sure the view with id signUp has been inflated before the click.
        TestSupport.await(() -> credential.findViewById(R.id.signUp) != null);
        TestSupport.click(credential.findViewById(android.R.id.content), "Don't have an account? Sign Up");
        // The spinner holds more than one entry only once the area list has been added after the
        // "Select Area" entry at position 0, so the tests never start on a spinner that holds only
        // that entry.
        TestSupport.await(() -> page(credential, SignUpFragment.class) != null
                && ((Spinner) page(credential, SignUpFragment.class).findViewById(R.id.spinnerArea)).getCount() > 1);
        // fill and assertError read their fields from this view, so it has to be set again
        // whenever the activity is rebuilt.
        page = page(credential, SignUpFragment.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newUserSignsUpConfirmsTheOtpAndSignsIn() {
        Spinner area = page.findViewById(R.id.spinnerArea);
        assertEquals("Select Area", area.getItemAtPosition(0).toString());
        fill("Meera", "Iyer", "5551234567", "5551234567", "pass12", "pass12");
        // Position 0 is "Select Area", so position 2 is the second area in the list; the last
        // assertion expects it saved as "Lake View".
        area.setSelection(2);
        TestSupport.click(page, "Sign Up");

        // Waits until the sign-up request has been answered and the activity has started the next
        // screen.
        Intent otp = next(credential);
        assertEquals(OtpVerifyActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("registration", otp.getStringExtra("type"));
        OtpVerifyActivity otpScreen = Robolectric.buildActivity(OtpVerifyActivity.class, otp).setup().get();
        // The code is read from the server for this mobile number, so the test does not rely on
        // anything the OTP screen displays.
        OtpVerifyTest.confirm(otpScreen, server.otp("5551234567"));

        Intent signIn = next(otpScreen);
        assertEquals(CredentialActivity.class.getName(), signIn.getComponent().getClassName());
        // Built from the Intent that OtpVerifyActivity started, so any extras it carries reach the
        // new CredentialActivity.
        CredentialActivity again = Robolectric.buildActivity(CredentialActivity.class, signIn).setup().get();
        TestSupport.await(() -> again.findViewById(R.id.editMobile) != null);
        ((EditText) again.findViewById(R.id.editMobile)).setText("5551234567");
        ((EditText) again.findViewById(R.id.editPassword)).setText("pass12");
        TestSupport.click(again.findViewById(android.R.id.content), "Sign In");
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        // Checks that the area picked at sign-up, position 2, ends up saved under KEY_AREA once
        // the user has signed in.
        assertEquals("Lake View", Preferences.getStringPreference(again, "KEY_AREA"));
    }

    @Test
    public void eachFieldIsCheckedBeforeRegistering() {
        Spinner area = page.findViewById(R.id.spinnerArea);
        fill("", "Iyer", "5551234567", "5551234567", "pass12", "pass12");
        assertError(R.id.editFirstName, "Required");
        fill("Meera", "", "5551234567", "5551234567", "pass12", "pass12");
        assertError(R.id.editLastName, "Required");
        fill("Meera", "Iyer", "", "5551234567", "pass12", "pass12");
        assertError(R.id.editMobileWhatsApp, "Required");
        // Nine digits against the ten of the valid number: a number one digit short gets "Enter
        // valid mobile" rather than "Required".
        fill("Meera", "Iyer", "555123456", "5551234567", "pass12", "pass12");
        assertError(R.id.editMobileWhatsApp, "Enter valid mobile");
        fill("Meera", "Iyer", "5551234567", "", "pass12", "pass12");
        assertError(R.id.editMobile, "Required");
        fill("Meera", "Iyer", "5551234567", "555123456", "pass12", "pass12");
        assertError(R.id.editMobile, "Enter valid mobile");
        // Every field is valid but the spinner is still at position 0, so the click stops at the
        // area check, which reports through a toast instead of a field error.
        fill("Meera", "Iyer", "5551234567", "5551234567", "pass12", "pass12");
        TestSupport.click(page, "Sign Up");
        assertEquals("select area", toast());
        // Picks a real area so the password checks after it can be reached; the selection stays
        // for every remaining fill.
        area.setSelection(1);
        fill("Meera", "Iyer", "5551234567", "5551234567", "", "pass12");
        assertError(R.id.editPassword, "Required");
        fill("Meera", "Iyer", "5551234567", "5551234567", "pass12", "");
        assertError(R.id.editPasswordConfirm, "Required");
        fill("Meera", "Iyer", "5551234567", "5551234567", "pass12", "pass13");
        // The expected text keeps the two spaces between "Not" and "Match" exactly as the app
        // shows it.
        assertError(R.id.editPasswordConfirm, "Password & Confirm Password Not  Match");
        assertFalse(SignInTest.loading());
    }

    @Test
    public void closingTheScreenWhileSignUpOrTheAreaListRunsLeavesAWorkingScreen() {
        fill("Meera", "Iyer", "5551234567", "5551234567", "pass12", "pass12");
        ((Spinner) page.findViewById(R.id.spinnerArea)).setSelection(2);
        // The sign-up request is sent, then the activity is recreated, torn down with its state
        // saved, reopened from that state only as far as started, and torn down again, so each
        // instance closes while its requests may still be running.
        TestSupport.click(page, "Sign Up");
        SignInTest.answered();
        controller.recreate();
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop().destroy();
        ActivityController<CredentialActivity> reopened = Robolectric.buildActivity(CredentialActivity.class).create(state).start();
        SignInTest.answered();
        reopened.stop().destroy();
        // A third instance restored from the same state must still load the area list and carry a
        // sign-up through to OtpVerifyActivity.
        credential = Robolectric.buildActivity(CredentialActivity.class).setup(state).get();
        TestSupport.await(() -> page(credential, SignUpFragment.class) != null
                && ((Spinner) page(credential, SignUpFragment.class).findViewById(R.id.spinnerArea)).getCount() > 1);
        // The old page belongs to a destroyed activity, so it must point at the new fragment's
        // view before fill is called.
        page = page(credential, SignUpFragment.class);
        fill("Meera", "Iyer", "5551234567", "5551234567", "pass12", "pass12");
        ((Spinner) page.findViewById(R.id.spinnerArea)).setSelection(2);
        TestSupport.click(page, "Sign Up");
        assertEquals(OtpVerifyActivity.class.getName(), next(credential).getComponent().getClassName());
    }

    @Test
    public void linksAndTabsSwitchBetweenSignInAndSignUp() {
        ViewPager2 pager = credential.findViewById(R.id.viewPager);
        TabLayout tabs = credential.findViewById(R.id.tabLayout);
        // The sign-up page is pager item 1 and tab 1; sign-in is item 0 and tab 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Both the link and the tabs move the pager; each await waits for the target fragment's
        // view to be shown before the position is checked.
        TestSupport.click(page, "Already have an account? Sign In");
        TestSupport.await(() -> page(credential, SignInFragment.class) != null);
        assertEquals(0, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).select();
        TestSupport.await(() -> page(credential, SignUpFragment.class) != null);
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        TestSupport.await(() -> page(credential, SignInFragment.class) != null);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Sign In", tabs.getTabAt(0).getText().toString());
        assertEquals("Sign Up", tabs.getTabAt(1).getText().toString());
    }

    /**
     * Taps Sign Up and expects the given error on the given field with no loading shown; the error
     * is then cleared, so a later check on the same field cannot pass on the old message.
     */
    private void assertError(int field, String error) {
        TestSupport.click(page, "Sign Up");
        assertFalse(SignInTest.loading());
        // String.valueOf turns a missing error into the text "null", so the comparison fails
        // instead of throwing.
        assertEquals(error, String.valueOf(((EditText) page.findViewById(field)).getError()));
        ((EditText) page.findViewById(field)).setError(null);
    }

    /**
     * Sets all six fields on every call, in the order first name, last name, WhatsApp number,
     * mobile, password, confirmation, so nothing from an earlier call is left behind.
     */
    private void fill(String first, String last, String whatsApp, String mobile, String password, String confirm) {
        ((EditText) page.findViewById(R.id.editFirstName)).setText(first);
        ((EditText) page.findViewById(R.id.editLastName)).setText(last);
        ((EditText) page.findViewById(R.id.editMobileWhatsApp)).setText(whatsApp);
        ((EditText) page.findViewById(R.id.editMobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.editPassword)).setText(password);
        ((EditText) page.findViewById(R.id.editPasswordConfirm)).setText(confirm);
    }

    /**
     * The one-element array lets the lambda keep the Intent it polls; Robolectric removes each
     * started Intent once it is read, so successive calls return successive starts.
     */
    static Intent next(android.app.Activity activity) {
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Returns the view of the first fragment of this type whose view exists and is shown, or null,
     * which lets callers poll it inside await.
     */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                return f.getView();
            }
        }
        return null;
    }
}
