/*
 * Robolectric tests of order confirmation against a local shop server, each with a signed-in user,
 * one saved address chosen as "ADDRESS" "1" and cart lines added through ApiService. checkout
 * reaches the confirm screen through CartActivity's own checkout button. The tests then pick
 * coupons from a dialog, pay through a payment-mode dialog and compare the amounts shown with the
 * order the server saved. The amounts follow one scheme: the sub total of list prices, less the
 * product discount and the coupon discount, plus 40 delivery when the sub total is below the 500
 * minimum.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static com.velbevio.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.cart.CartActivity;
import com.velbevio.cart.ConfirmOrderActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.model.OrderHistoryResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private ShopServer server;
    private MainActivity main;
    private ApiService api;
    private String userId;
    private ConfirmOrderActivity confirm;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.signIn(server);
        api = ApiClient.getClient().create(ApiService.class);
        userId = Preferences.getStringPreference(main, "KEY_ID");
        api.saveAddress(new HashMap<>(Map.of("user_id", userId, "address_id", "0", "first_name", "Asha", "house_no", "12",
                "appartment_name", "Lake Towers", "area_id", "2", "pincode", "560001"))).execute();
        // Chooses the saved address so that checkout from the cart is not refused.
        Preferences.setStringPreference(main, "ADDRESS", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheCartTakesACouponAndPlacesTheOrderByCash() throws Exception {
        api.addToCart(userId, "1", "500", "2", "g").execute();   // 80, 72 after 10% off
        api.addToCart(userId, "8", "5", "1", "kg").execute();    // 560, 420 after 25% off
        checkout();
        RecyclerView lines = confirm.findViewById(R.id.recycleCart);
        await(() -> lines.getChildCount() == 2);
        // Each line shows its price after its discount: 72 for 2 x 40 less 10%, and 420 for 560
        // less 25%.
        assertEquals("[Spinach, 500 g - ₹ 72, Qty : 2, Basmati Rice, 5 kg - ₹ 420, Qty : 1]", AppRun.texts(lines).toString());
        assertEquals("12 Lake Towers Lake View 560001", text(R.id.textAddress));
        // Sub total 640 = 80 + 560; discount 148 = 8 + 140; grand total 492 = 640 - 148, with no
        // delivery charge.
        assertEquals("₹ 640.00 ₹ 148.00 ₹ 492.00", text(R.id.totalPrice) + " " + text(R.id.ProductDiscount) + " " + text(R.id.grandTotal));
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_charges).getVisibility());   // sub total above the minimum of 500
        RecyclerView coupons = openCoupons();
        assertEquals("[WELCOME50, SAVE10, FRESH20]", AppRun.texts(coupons).toString());
        coupons.getChildAt(0).findViewById(R.id.layout_coupon).performClick();
        // The server checks the coupon, so the test waits for its discount to show.
        await(() -> text(R.id.CouponDiscount).equals("₹ 50.00"));
        // 442 = 492 - 50, and the label changes to Applied.
        assertEquals("₹ 442.00 WELCOME50 Applied", text(R.id.grandTotal) + " " + text(R.id.code) + " " + text(R.id.lbl));
        // Choosing the same coupon again is refused with a toast.
        tapCoupon(0);
        assertEquals("Already applied", toast());
        ((EditText) confirm.findViewById(R.id.comment)).setText("Ring twice");

        Intent home = pay(R.id.cod);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Placing the order returns to the home screen and shows the order number.
        assertEquals("Order placed, order no. VB000001", toast());
        OrderHistoryResponse.Order order = order();
        // Order type, sub total, discount, coupon, coupon discount, shipping 0, grand total,
        // comment and number of products, as the server stored them; the cart must be empty
        // afterwards.
        assertEquals("COD 640 148 WELCOME50 50 0 442 Ring twice 2", order.getOrderType() + " " + order.getSubTotal() + " "
                + order.getDiscount() + " " + order.getCoupon() + " " + order.getCouponDiscount() + " " + order.getShippingAmount() + " "
                + order.getGrandTotal() + " " + order.getComment() + " " + order.getOrderProductList().size());
        assertTrue(api.getCart(userId).execute().body().getCartArrayList().isEmpty());
    }

    @Test
    public void aRefusedCouponShowsTheServersMessageAndStaysOffTheOrder() throws Exception {
        api.addToCart(userId, "2", "1", "1", "kg").execute();    // 30, below the minimum: + 40 delivery
        checkout();
        tapCoupon(2);
        // The refusal comes from the server, so the test waits for a toast that starts with the
        // code and shows its text as it is.
        await(() -> ShadowToast.getLatestToast() != null && toast().startsWith("FRESH20"));
        assertEquals("FRESH20 needs an order of at least ₹500", toast());
        // 70 = 30 + 40 delivery, and the coupon label stays Select.
        assertEquals("₹ 40.00 ₹ 70.00 Select", text(R.id.delivery_charge) + " " + text(R.id.grandTotal) + " " + text(R.id.lbl));
        pay(R.id.cod);
        OrderHistoryResponse.Order order = order();
        // The order carries no coupon and no coupon discount, and pays 70.
        assertEquals("[] 0 70", "[" + order.getCoupon() + "] " + order.getCouponDiscount() + " " + order.getGrandTotal());
    }

    @Test
    public void theWalletPaysOnlyWhenItsBalanceCoversTheTotalAfterTheCoupon() throws Exception {
        api.addToCart(userId, "7", "500", "1", "g").execute();   // 220, 209 after 5% off, + 40 delivery
        checkout();
        // With no balance, paying from the wallet shows a message instead of placing the order, so
        // the cart keeps its line.
        confirm.findViewById(R.id.cardCheckout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet).performClick();
        assertEquals("Please contact 9000000000 for balance recharge",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, api.getCart(userId).execute().body().getCartArrayList().size());

        // Puts 240 in the wallet on the server.
        api.saveWallet(new HashMap<>(Map.of("user_id", userId, "amount", "240"))).execute();
        Robolectric.buildActivity(MainActivity.class).setup();   // the home screen reads the balance again
        await(() -> "240".equals(Preferences.getStringPreference(main, "AMOUNT")));
        tapCoupon(1);                                             // SAVE10: 209 - 20.90 + 40 delivery
        // 209 - 20.90 + 40 = 228.10, which the 240 balance covers.
        await(() -> text(R.id.grandTotal).equals("₹ 228.10"));
        pay(R.id.wallet);
        // A wallet payment is stored with type online.
        assertEquals("online SAVE10 40 228.1", order().getOrderType() + " " + order().getCoupon() + " " + order().getShippingAmount()
                + " " + order().getGrandTotal());
        // The balance the server holds after the payment.
        assertEquals("11", api.getWalletAmount(userId).execute().body().getLogin_amount());
    }

    @Test
    public void failedCouponAndOrderRequestsSayWhatFailedAndCanBeTriedAgain() throws Exception {
        api.addToCart(userId, "8", "5", "1", "kg").execute();    // 560, 420 after 25% off
        checkout();
        RecyclerView coupons = openCoupons();
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/", "$1"));
        // With the server down, the coupon request fails and the screen shows the server_error
        // string.
        server.stop();
        coupons.getChildAt(0).findViewById(R.id.layout_coupon).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(confirm.getString(R.string.server_error), toast());
        confirm.findViewById(R.id.cardCheckout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cod).performClick();
        // The checkout button is enabled again once the failed order request has ended, so the
        // toast read next comes from the order attempt.
        await(() -> confirm.findViewById(R.id.cardCheckout).isEnabled());
        assertEquals(confirm.getString(R.string.server_error), toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());   // still on this screen, the order not placed

        server = ShopServer.start(port);                          // the connection is back
        // Registers the user again on the restarted server before the coupon is tried again.
        TestSupport.register(server, "9876543210", "secret1");
        tapCoupon(0);
        await(() -> text(R.id.CouponDiscount).equals("₹ 50.00"));
        // 370 = 420 - 50; the screen kept its cart and applies the coupon on the second try.
        assertEquals("₹ 370.00 WELCOME50 Applied", text(R.id.grandTotal) + " " + text(R.id.code) + " " + text(R.id.lbl));
    }

    /**
     * Goes through the cart so the confirm screen gets the intent CartActivity builds; the wait
     * covers both checks checkout makes, a chosen address and at least one line.
     */
    private void checkout() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        TextView address = cart.findViewById(R.id.textAddress);
        await(() -> address.getText().length() > 0 && ((RecyclerView) cart.findViewById(R.id.recycleCart)).getChildCount() > 0);
        cart.findViewById(R.id.cardCheckout).performClick();
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
    }

    /**
     * The coupon list is in a dialog filled from the server, so the test waits first for the
     * dialog's list and then for its rows.
     */
    private RecyclerView openCoupons() {
        confirm.findViewById(R.id.layout_coupon).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon) != null);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon);
        await(() -> coupons.getChildCount() > 0);
        return coupons;
    }

    /**
     * Opens the coupon dialog again and taps the coupon at index: 0 is WELCOME50, 1 is SAVE10 and
     * 2 is FRESH20.
     */
    private void tapCoupon(int index) {
        openCoupons().getChildAt(index).findViewById(R.id.layout_coupon).performClick();
    }

    /**
     * Taps checkout, then the payment mode in the dialog, such as R.id.cod or R.id.wallet; peek
     * waits without taking the intent, which is then taken and returned.
     */
    private Intent pay(int mode) {
        confirm.findViewById(R.id.cardCheckout).performClick();
        ShadowDialog.getLatestDialog().findViewById(mode).performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return shadowOf(confirm).getNextStartedActivity();
    }

    /**
     * The first order in the user's history; each test places at most one order, so this is the
     * one just placed.
     */
    private OrderHistoryResponse.Order order() throws Exception {
        return api.getUserOrder(userId).execute().body().getOrderList().get(0);
    }

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

}
