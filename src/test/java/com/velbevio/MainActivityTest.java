/*
 * Drives MainActivity under Robolectric against a local ShopServer. Each test builds the activity
 * and taps views found by id. It then reads back the texts views show, the intents the activity
 * started (taken from its shadow in start order), saved preferences or the latest dialog. Private
 * helpers read the header switcher, find the drawer panel and wait for dialogs. The
 * package-visible tab helper taps a bottom tab by its label. Signed-in tests call
 * TestSupport.signIn, whose result is used as the signed-in MainActivity.
 */
package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.ProductActivity;
import com.velbevio.home.activities.ProductDetailActivity;
import com.velbevio.home.activities.SubCategoryActivity;
import com.velbevio.home.model.ProductResponse;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shop.ShopServer;

/** MainActivity: the home tab (HomeFragment), the other tabs under their headers, the drawer and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test gets its own server from setUp, stopped again in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeShowsQuickPicksAndItsCategoriesAndSlidesOpenTheirScreens() {
        // The wait needs all three lists filled before any child is indexed: four categories,
        // three slider pages and a quick pick named Spinach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recycler_category);
        ViewGroup slider = main.findViewById(R.id.sliderView);
        TestSupport.await(() -> categories.getChildCount() == 4 && slider.getChildCount() == 3
                && AppRun.texts(main.findViewById(R.id.recycler_product_home)).contains("Spinach"));
        // Categories open different screens. Position 0 goes to SubCategoryActivity and position 2
        // straight to ProductActivity, each with cat_id and cat_name, which opened() joins as
        // "class id name".
        categories.getChildAt(0).performClick();
        assertEquals(SubCategoryActivity.class.getName() + " 1 Vegetables", opened(main));
        categories.getChildAt(2).performClick();
        assertEquals(ProductActivity.class.getName() + " 3 Dairy", opened(main));

        // The first slide carries a product: tapping it starts ProductDetailActivity with the
        // product as a serializable extra, and the test waits for that intent before reading it.
        // The third slide instead starts an intent whose data is a web address.
        assertEquals("Fresh spinach, 10% off", AppRun.texts(slider).get(0));
        slider.getChildAt(0).findViewById(R.id.image_slider).performClick();
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Spinach", ((ProductResponse.Product) detail.getSerializableExtra("product")).getProductName());
        slider.getChildAt(2).findViewById(R.id.image_slider).performClick();
        assertEquals("http://www.velbevio.example/offers", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedInHomeSavesTheWalletAndItsQuickPicksSetTheCartUnderTheBadge() throws Exception {
        // AMOUNT is set to "stale" first, so the later wait for "0" shows the home screen wrote
        // the wallet amount again rather than leaving the old value.
        Preferences.setStringPreference(TestSupport.signIn(server), "AMOUNT", "stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView picks = main.findViewById(R.id.recycler_product_home);
        TestSupport.await(() -> picks.getChildCount() > 0 && "0".equals(Preferences.getStringPreference(main, "AMOUNT")));
        // The row is passed as a supplier so it can be looked up afresh rather than held as one
        // view. The badge view is passed so the cart count under it can be checked.
        ProductRowsTest.addPlusMinusAndDelete(main, () -> picks.getChildAt(0), R.id.item_count, main.findViewById(R.id.circularTextView));
    }

    @Test
    public void signedInTheTabsShowTheirScreensUnderTheirHeadersAndTheDrawerSharesTheCodeAndSignsOut() throws Exception {
        MainActivity main = TestSupport.signIn(server);
        assertEquals("Velbevio", header(main));
        // Each pair is a bottom tab label and a text its screen must show inside the container
        // once loaded; the header must switch to the label itself.
        String[][] tabs = {{"Products", "Farm fresh every morning"}, {"My Orders", "No orders yet"}, {"Profile", "asha@example.com"}};
        for (String[] tab : tabs) {
            tab(main, tab[0]);
            assertEquals(tab[0], header(main));
            TestSupport.await(() -> AppRun.texts(main.findViewById(R.id.container)).contains(tab[1]));
        }
        // A second activity started with the "order" extra must open on My Orders instead of home.
        MainActivity orders = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class).putExtra("order", "order")).setup().get();
        assertEquals("My Orders", header(orders));
        TestSupport.await(() -> AppRun.texts(orders.findViewById(R.id.container)).contains("No orders yet"));

        assertDrawerItems(main, true);
        assertEquals("Asha Rao", ((TextView) drawer(main).findViewById(R.id.username)).getText().toString());
        // For a signed-in user the shared text ends with the referral line "\n\nUse this Code :
        // VEL1001"; signed out, the same share has no code line.
        String text = shared(main);
        assertTrue(text, text.startsWith("Fresh vegetables") && text.endsWith("\n\nUse this Code : VEL1001"));
        // Sign-out is confirmed with the dialog's positive button. The test then waits for
        // KEY_IS_LOGIN to turn false and expects MainActivity restarted with CLEAR_TASK and
        // NEW_TASK, which replace the existing task.
        drawer(main).findViewById(R.id.layout_logout).performClick();
        awaitDialog("Are you sure you want to sign out?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !Preferences.getBooleanPreference(main, "KEY_IS_LOGIN"));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aQuickPickSwitchedToASizeWithoutDiscountShowsNoListPrice() {
        // Size 1 is picked and then size 0 again. Size 0 is 250 g at ₹ 20 with no discount, so
        // main_price must be empty after coming back from size 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView picks = main.findViewById(R.id.recycler_product_home);
        TestSupport.await(() -> picks.getChildCount() > 0);
        View spinach = picks.getChildAt(0);
        ProductRowsTest.pickSize(spinach, 1);
        ProductRowsTest.pickSize(spinach, 0);
        assertEquals(List.of("250 g", "₹ 20", ""), List.of(TestSupport.text(spinach, R.id.text_variant),
                TestSupport.text(spinach, R.id.our_price), TestSupport.text(spinach, R.id.main_price)));
    }

    @Test
    public void addOnAQuickPickThatTheServerRefusesWithoutACartLineShowsAnErrorAndKeepsTheRow() {
        // A session the server no longer knows, e.g. after its store was reset: it refuses with no cart line.
        Preferences.setBooleanPreference(RuntimeEnvironment.getApplication(), "KEY_IS_LOGIN", true);
        // KEY_ID 999 is set straight into preferences with no sign-in through the server, so the
        // add request names a user the server refuses.
        Preferences.setStringPreference(RuntimeEnvironment.getApplication(), "KEY_ID", "999");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView picks = main.findViewById(R.id.recycler_product_home);
        TestSupport.await(() -> picks.getChildCount() > 0);
        // After the refusal the server_error toast appears and the row stays as it was: Add still
        // visible and the plus control still enabled.
        picks.getChildAt(0).findViewById(R.id.layout_add).performClick();
        TestSupport.await(() -> main.getString(R.string.server_error).equals(TestSupport.toast()));
        assertEquals(View.VISIBLE, picks.getChildAt(0).findViewById(R.id.layout_add).getVisibility());
        assertTrue(picks.getChildAt(0).findViewById(R.id.plush).isEnabled());
    }

    /**
     * Has no assertions, so it passes as long as no exception escapes while answers reach screens
     * already destroyed. It runs twice: first with the server up, then after stopping it, so both
     * answers and failures are covered.
     */
    @Test
    public void tabsWhoseScreenClosesBeforeTheirAnswersComeLeaveTheAppRunning() throws Exception {
        TestSupport.signIn(server);
        TestSupport.await(() -> true);
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                server.stop();
            }
            // Home, then the tabs, send their requests, and the screen closes before any answer comes.
            Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            for (String tab : new String[]{"Products", "My Orders", "Profile"}) {
                tab(controller.get(), tab);
                // executePendingTransactions commits each tab's fragment now, so it is attached
                // and can send its request before the next tab is tapped.
                controller.get().getSupportFragmentManager().executePendingTransactions();
            }
            controller.pause().stop().destroy();
            // Awaits after destroy with a condition already true, so pending work runs against the
            // closed screens before the next round or the end of the test.
            TestSupport.await(() -> true);
        }
    }

    @Test
    public void signedOutTheDrawerOffersLoginTabsAndCartOpenSignInAndBackOnHomeAsksToExit() {
        // Signed out, My Orders, Profile and the cart each start CredentialActivity, and the share
        // text has no referral code.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertDrawerItems(main, false);
        tab(main, "My Orders");
        assertEquals(CredentialActivity.class.getName(), opened(main));
        tab(main, "Profile");
        assertEquals(CredentialActivity.class.getName(), opened(main));
        main.findViewById(R.id.frame_cart).performClick();
        assertEquals(CredentialActivity.class.getName(), opened(main));
        assertFalse(shared(main).contains("Use this Code"));

        // Back on home shows the exit question, and its negative button keeps the app open. Back
        // on another tab returns to home (Velbevio header, Quick Picks), and only a further Back
        // asks to exit again.
        main.onBackPressed();
        awaitDialog("Are you sure you want to exit?").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tab(main, "Products");
        main.onBackPressed();
        assertEquals("Velbevio", header(main));
        TestSupport.await(() -> AppRun.texts(main.findViewById(R.id.container)).contains("Quick Picks"));
        main.onBackPressed();
        awaitDialog("Are you sure you want to exit?");
    }

    /** The screen the last started intent names, with its cat_id and cat_name when it has them. */
    private static String opened(MainActivity main) {
        // Taking the intent from the shadow removes it, so successive calls read successive
        // starts.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.hasExtra("cat_id") ? " " + next.getStringExtra("cat_id") + " " + next.getStringExtra("cat_name") : "");
    }

    private static String header(MainActivity main) {
        // A TextSwitcher holds two TextViews and swaps them on each change, so only getCurrentView
        // gives the title now shown.
        return ((TextView) ((TextSwitcher) main.findViewById(R.id.textHeaderSwitcher)).getCurrentView()).getText().toString();
    }

    private static View drawer(MainActivity main) {
        // The drawer layout's second child is taken as the drawer panel, the first being the main
        // content, as DrawerLayout expects.
        return ((ViewGroup) main.findViewById(R.id.drawer_layout)).getChildAt(1);
    }

    /** The login button shows only signed out; cart, address, notifications and logout only signed in. */
    private static void assertDrawerItems(MainActivity main, boolean signedIn) {
        // Visibility is compared exactly, so an item hidden with INVISIBLE instead of GONE fails.
        assertEquals(signedIn ? View.GONE : View.VISIBLE, drawer(main).findViewById(R.id.btnLogin).getVisibility());
        for (int item : new int[]{R.id.layout_my_cart, R.id.layout_my_address, R.id.layout_notification, R.id.layout_logout}) {
            assertEquals(signedIn ? View.VISIBLE : View.GONE, drawer(main).findViewById(item).getVisibility());
        }
    }

    /** Taps the bottom tab labelled text. */
    static void tab(MainActivity main, String text) {
        // The tab items are the children of the bar's first child's first child. Every item whose
        // texts include the label is clicked, and a label that matches none taps nothing.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (AppRun.texts(tabs.getChildAt(i)).contains(text)) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /** Taps Share in the drawer and returns the text the chooser offers. */
    private static String shared(MainActivity main) {
        // Share starts a chooser, so the started intent is the chooser and the send intent is its
        // EXTRA_INTENT, whose EXTRA_TEXT is returned.
        drawer(main).findViewById(R.id.layout_share_app).performClick();
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static AlertDialog awaitDialog(String message) {
        // Waits until the latest dialog is showing and its window contains the message, so an
        // older dialog that is still the latest does not pass.
        TestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
