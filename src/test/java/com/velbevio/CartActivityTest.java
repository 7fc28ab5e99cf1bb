/*
 * Robolectric tests of the cart screen against a local shop server that is started, signed in to
 * and stopped around each test. Cart lines and addresses are set up on the server through
 * ApiService. The screen is built with Robolectric and its views are read as text, and results are
 * checked both on screen and by reading the cart back from the server. The chosen address is the
 * "ADDRESS" preference, and checkout needs both an address and at least one line before it leads
 * to ConfirmOrderActivity. Pausing and resuming the activity makes it reload after changes made
 * elsewhere.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static com.velbevio.TestSupport.await;
import static com.velbevio.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.address.AddressActivity;
import com.velbevio.cart.CartActivity;
import com.velbevio.cart.CartResponse;
import com.velbevio.cart.ConfirmOrderActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    private ShopServer server;
    private MainActivity main;
    private ApiService api;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.signIn(server);
        api = ApiClient.getClient().create(ApiService.class);
        // The id that sign-in stored; the cart and address calls below are made for this user.
        userId = Preferences.getStringPreference(main, "KEY_ID");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cartShowsLinesAndTotalsTakesTheChosenAddressAndChecksOut() throws Exception {
        api.addToCart(userId, "1", "500", "2", "g").execute();   // 2 x 40 at 10% off: 80, paid 72
        api.addToCart(userId, "2", "1", "1", "kg").execute();    // 30, no discount
        addAddress();
        main.findViewById(R.id.frame_cart).performClick();
        // Built from MainActivity's intent and kept as a controller so the test can pause and
        // resume it later.
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CartActivity cart = controller.get();
        RecyclerView lines = cart.findViewById(R.id.recycleCart);
        await(() -> lines.getChildCount() == 2);
        // The unit price shown, 36.0, is 40 less 10%; the list price 40 and the discount follow
        // it.
        assertEquals("[Spinach, 500 g, ₹ 36.0, ₹ 40, 10% off, 2]", AppRun.texts(lines.getChildAt(0)).toString());
        assertEquals("[Potato, 1 kg, ₹ 30, 1]", AppRun.texts(lines.getChildAt(1)).toString());
        ImageView image = lines.getChildAt(0).findViewById(R.id.productImage);
        // Picasso loads the image asynchronously, so the test waits until the view holds the
        // drawable it sets.
        await(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));   // the line's image, loaded
        // Total 102.00 = 72 + 30; savings 8.00 = 80 - 72 on the Spinach line, since the Potato
        // line has no discount.
        assertEquals("[₹ 102.00, You Save ₹ 8.00, Checkout]", AppRun.texts(cart.findViewById(R.id.layout_bottom)).toString());

        // Change opens the address list, whose only row is the address added above.
        click(cart.findViewById(R.id.layout_product), "Change");
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recycle_addresses);
        await(() -> list.getChildCount() == 1);
        ((RadioButton) list.getChildAt(0).findViewById(R.id.radioSelected)).performClick();

        // Resuming makes the cart read the choice just made and show that address; area "2" is
        // shown as Lake View.
        controller.pause().resume();
        TextView address = cart.findViewById(R.id.textAddress);
        await(() -> address.getText().length() > 0);
        assertEquals("12 Lake Towers Lake View 560001", address.getText().toString());
        cart.findViewById(R.id.cardCheckout).performClick();
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // cartItem carries the cart lines as a serializable list, one entry per line.
        assertEquals(2, ((ArrayList<?>) confirm.getSerializableExtra("cartItem")).size());   // ConfirmOrderActivityTest reads the rest
    }

    @Test
    public void plusAndMinusSaveTheQuantityAndMinusAtOneAsksThenDeletes() throws Exception {
        api.addToCart(userId, "2", "1", "1", "kg").execute();
        // Built without an intent; the screen loads the signed-in user's cart by itself.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.recycleCart);
        await(() -> lines.getChildCount() == 1);
        TextView total = cart.findViewById(R.id.totalPrice);

        lines.getChildAt(0).findViewById(R.id.plush).performClick();
        // Plus saves the quantity on the server, so the test waits until the row shows 2; the
        // total is then 2 x 30.
        await(() -> AppRun.texts(lines).contains("2"));
        assertEquals("₹ 60.00", total.getText().toString());
        assertEquals("2", cartLines().get(0).getQuantity());

        lines.getChildAt(0).findViewById(R.id.minus).performClick();
        await(() -> AppRun.texts(lines).contains("1"));
        assertEquals("₹ 30.00", total.getText().toString());

        // At quantity one, minus asks before deleting, and the negative answer keeps the line on
        // the server.
        lines.getChildAt(0).findViewById(R.id.minus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, cartLines().size());
        lines.getChildAt(0).findViewById(R.id.minus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View empty = cart.findViewById(R.id.layout_empty);
        // The empty layout appears once the server has deleted the line, and the totals bar is
        // hidden.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(cartLines().isEmpty());
        assertEquals(View.GONE, cart.findViewById(R.id.layout_bottom).getVisibility());

        click(empty, "Start Shopping");
        cart.findViewById(R.id.home).performClick();
        // Start Shopping and home each queue one intent, in that order; the flags are compared as
        // a single number.
        for (int i = 0; i < 2; i++) {   // both start the home screen in a cleared task
            Intent home = shadowOf(cart).getNextStartedActivity();
            assertEquals(MainActivity.class.getName() + " " + (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    home.getComponent().getClassName() + " " + home.getFlags());
        }
    }

    @Test
    public void onReturnTheScreenFollowsACartThatFilledOrEmptiedMeanwhile() throws Exception {
        addAddress();
        // Address "1" is chosen so that the cart is the only thing left to stop checkout.
        Preferences.setStringPreference(main, "ADDRESS", "1");
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = controller.get();
        View empty = cart.findViewById(R.id.layout_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);

        api.addToCart(userId, "2", "1", "1", "kg").execute();
        // The line was added on the server while the screen was open; resuming reloads the cart,
        // which now shows one row and hides the empty layout.
        controller.pause().resume();
        RecyclerView lines = cart.findViewById(R.id.recycleCart);
        await(() -> lines.getChildCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());

        api.deleteCartItem(cartLines().get(0).getCartId()).execute();
        // After the line is deleted on the server, resuming must bring the empty layout back.
        controller.pause().resume();
        await(() -> empty.getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.cardCheckout).performClick();
        assertEquals("Please Add Item", toast());
        // No screen may start when checkout is refused.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkoutIsRefusedWithoutAnAddressOrWithAnEmptyCart() throws Exception {
        api.addToCart(userId, "2", "1", "1", "kg").execute();
        addAddress();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.recycleCart);
        await(() -> lines.getChildCount() == 1);
        cart.findViewById(R.id.cardCheckout).performClick();
        // No address has been chosen yet, so checkout is refused for that even though the cart has
        // a line.
        assertEquals("Please Select Address", toast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Set in the preference so that a newly built screen reads it.
        Preferences.setStringPreference(cart, "ADDRESS", "1");
        api.deleteCartItem(cartLines().get(0).getCartId()).execute();
        Activity empty = Robolectric.buildActivity(CartActivity.class).setup().get();
        TextView address = empty.findViewById(R.id.textAddress);
        // The address shows only after it loads; waiting for it makes the tap reach the empty cart
        // check instead of the address check.
        await(() -> address.getText().length() > 0);
        empty.findViewById(R.id.cardCheckout).performClick();
        assertEquals("Please Add Item", toast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    private void addAddress() throws Exception {
        // Area "2" appears as Lake View in the address line; no other fields are needed by these
        // tests.
        api.saveAddress(new HashMap<>(Map.of("user_id", userId, "address_id", "0", "first_name", "Asha", "house_no", "12",
                "appartment_name", "Lake Towers", "area_id", "2", "pincode", "560001"))).execute();
    }

    /**
     * Reads the cart straight from the server, whatever the screen shows.
     */
    private ArrayList<CartResponse.Cart> cartLines() throws Exception {
        return api.getCart(userId).execute().body().getCartArrayList();
    }

}
