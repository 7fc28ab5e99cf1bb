package com.velbevio;

import static com.velbevio.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
        HashMap<String, String> a = new HashMap<>();
        a.put("user_id", userId);
        a.put("address_id", "0");
        a.put("first_name", "Asha");
        a.put("house_no", "12");
        a.put("appartment_name", "Lake Towers");
        a.put("area_id", "2");
        a.put("pincode", "560001");
        api.saveAddress(a).execute();
        Preferences.setStringPreference(main, "ADDRESS", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheCartWithDeliveryChargeAndPlacesTheOrderByCash() throws Exception {
        api.addToCart(userId, "1", "500", "2", "g").execute();   // 80, 72 after 10% off
        api.addToCart(userId, "2", "1", "1", "kg").execute();    // 30
        checkout();
        RecyclerView lines = confirm.findViewById(R.id.recycleCart);
        await(() -> lines.getChildCount() == 2);
        assertEquals("[Spinach, 500 g - ₹ 72, Qty : 2]", AppRun.texts(lines.getChildAt(0)).toString());
        assertEquals("[Potato, 1 kg - ₹ 30, Qty : 1]", AppRun.texts(lines.getChildAt(1)).toString());
        assertEquals("12 Lake Towers Lake View 560001", text(R.id.textAddress));
        assertEquals("₹ 110.00 ₹ 8.00 ₹ 40.00 ₹ 142.00", text(R.id.totalPrice) + " " + text(R.id.ProductDiscount) + " "
                + text(R.id.delivery_charge) + " " + text(R.id.grandTotal));
        ((EditText) confirm.findViewById(R.id.comment)).setText("Ring twice");

        Intent home = pay(R.id.cod);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Order placed, order no. VB000001", toast());
        OrderHistoryResponse.Order order = order();
        assertEquals("COD 110 8 40 142 Ring twice 2", order.getOrderType() + " " + order.getSubTotal() + " " + order.getDiscount() + " "
                + order.getShippingAmount() + " " + order.getGrandTotal() + " " + order.getComment() + " " + order.getOrderProductList().size());
        assertTrue(api.getCart(userId).execute().body().getCartArrayList().isEmpty());
    }

    @Test
    public void aCouponFromTheListTakesItsDiscountOffOnceAndGoesOnTheOrder() throws Exception {
        api.addToCart(userId, "7", "500", "1", "g").execute();   // 220, 209 after 5% off, + 40 delivery
        checkout();
        assertEquals("₹ 249.00", text(R.id.grandTotal));
        RecyclerView coupons = openCoupons();
        assertEquals(3, coupons.getChildCount());
        assertEquals("[SAVE10]", AppRun.texts(coupons.getChildAt(1)).toString());
        coupons.getChildAt(1).findViewById(R.id.layout_coupon).performClick();
        await(() -> text(R.id.CouponDiscount).equals("₹ 20.90"));
        assertEquals("₹ 228.10", text(R.id.grandTotal));
        assertEquals("SAVE10 Applied", text(R.id.code) + " " + text(R.id.lbl));

        openCoupons().getChildAt(1).findViewById(R.id.layout_coupon).performClick();
        assertEquals("Already applied", toast());
        pay(R.id.cod);
        OrderHistoryResponse.Order order = order();
        assertEquals("SAVE10 20.9 40 228.1", order.getCoupon() + " " + order.getCouponDiscount() + " " + order.getShippingAmount() + " " + order.getGrandTotal());
    }

    @Test
    public void aboveTheMinimumNeitherTheOrderNorItsCouponTotalCarriesADeliveryCharge() throws Exception {
        api.addToCart(userId, "8", "5", "1", "kg").execute();    // 560, 420 after 25% off
        checkout();
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_charges).getVisibility());
        assertEquals("₹ 420.00", text(R.id.grandTotal));
        openCoupons().getChildAt(0).findViewById(R.id.layout_coupon).performClick();
        await(() -> text(R.id.CouponDiscount).equals("₹ 50.00"));
        assertEquals("₹ 370.00", text(R.id.grandTotal));
        pay(R.id.cod);
        assertEquals("0 370", order().getShippingAmount() + " " + order().getGrandTotal());
    }

    @Test
    public void aRefusedCouponShowsTheServersMessageAndStaysOffTheOrder() throws Exception {
        api.addToCart(userId, "2", "1", "1", "kg").execute();    // 30 + 40 delivery
        checkout();
        openCoupons().getChildAt(2).findViewById(R.id.layout_coupon).performClick();
        await(() -> ShadowToast.getLatestToast() != null && toast().startsWith("FRESH20"));
        assertEquals("FRESH20 needs an order of at least ₹500", toast());
        assertEquals("₹ 70.00", text(R.id.grandTotal));
        assertEquals("Select", text(R.id.lbl));
        pay(R.id.cod);
        OrderHistoryResponse.Order order = order();
        assertEquals("[] 0 70", "[" + order.getCoupon() + "] " + order.getCouponDiscount() + " " + order.getGrandTotal());
    }

    @Test
    public void theWalletPaysOnlyWhenItsBalanceCoversTheTotal() throws Exception {
        api.addToCart(userId, "2", "1", "1", "kg").execute();    // 30 + 40 delivery
        checkout();
        confirm.findViewById(R.id.cardCheckout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Please contact 9000000000 for balance recharge",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, api.getCart(userId).execute().body().getCartArrayList().size());

        HashMap<String, String> topUp = new HashMap<>();
        topUp.put("user_id", userId);
        topUp.put("amount", "100");
        api.saveWallet(topUp).execute();
        Robolectric.buildActivity(MainActivity.class).setup();   // the home screen reads the balance again
        await(() -> "100".equals(Preferences.getStringPreference(main, "AMOUNT")));
        pay(R.id.wallet);
        assertEquals("online 70", order().getOrderType() + " " + order().getGrandTotal());
        assertEquals("30", api.getWalletAmount(userId).execute().body().getLogin_amount());
    }

    private void checkout() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        TextView address = cart.findViewById(R.id.textAddress);
        await(() -> address.getText().length() > 0 && ((RecyclerView) cart.findViewById(R.id.recycleCart)).getChildCount() > 0);
        cart.findViewById(R.id.cardCheckout).performClick();
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
    }

    private RecyclerView openCoupons() {
        confirm.findViewById(R.id.layout_coupon).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon)).getChildCount() > 0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon);
    }

    private Intent pay(int mode) {
        confirm.findViewById(R.id.cardCheckout).performClick();
        ShadowDialog.getLatestDialog().findViewById(mode).performClick();
        await(() -> shadowOf((Activity) confirm).peekNextStartedActivity() != null);
        return shadowOf((Activity) confirm).getNextStartedActivity();
    }

    private OrderHistoryResponse.Order order() throws Exception {
        return api.getUserOrder(userId).execute().body().getOrderList().get(0);
    }

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }
}
