package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velbevio.cart.CartResponse;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.OrderDetailActivity;
import com.velbevio.home.activities.WalletHistoryActivity;
import com.velbevio.home.model.OrderHistoryResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shop.ShopServer;

/** Returning part or all of an order on the road or delivered, and the wallet credit it brings. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderTest {

    private ShopServer server;
    private ApiService api;
    private String user;
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        server = TestSupport.startServer();
        main = TestSupport.signIn(server);
        api = ApiClient.getClient().create(ApiService.class);
        user = Preferences.getStringPreference(RuntimeEnvironment.getApplication(), "KEY_ID");
        HashMap<String, String> address = new HashMap<>();
        address.put("user_id", user);
        address.put("address_id", "0");
        address.put("first_name", "Asha");
        address.put("house_no", "12");
        address.put("pincode", "560001");
        address.put("area_id", "1");
        api.saveAddress(address).execute();
    }

    @After
    public void tearDown() {
        server.stop();
        ConstantsUtils.isEdit = false;  // the app keeps the edit and return state in static fields
        ConstantsUtils.orderEditList = new ArrayList<>();
        OrderDetailActivity.orderReturnList = new ArrayList<>();
    }

    @Test
    public void returnsPartOfADeliveredOrderAndCreditsTheDifference() throws IOException {
        placeOnline("8 1 kg 5", "1 500 g 1");  // 600 + 36 (Spinach, 40 less 10%)
        server.setOrderStatus(1, ShopServer.DELIVERED);
        main.findViewById(R.id.layout_my_orders).performClick();
        TestSupport.await(() -> main.findViewById(R.id.recycleOrderHistory) != null
                && ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildAt(0).findViewById(R.id.layout_order).performClick();
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        startReturn(detail);

        RecyclerView items = detail.findViewById(R.id.itemRecycler);
        items.getChildAt(1).findViewById(R.id.layout_my_cart_return).performClick();
        TestSupport.await(() -> items.getChildCount() == 1);
        assertEquals("Basmati Rice", AppRun.texts(items).get(0));
        assertFalse(detail.findViewById(R.id.btnReturnWhole).isEnabled());
        detail.findViewById(R.id.btnReturnUpdate).performClick();
        giveReason(detail, "Damaged");

        assertEquals("Return recorded for order VB000001, ₹36 added to your wallet", toast());
        assertEquals("[+ ₹36, Current Balance : ₹36]", lastWalletEntry());
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(0);
        assertEquals(ShopServer.RETURNED, order.getOrderStatus());
        assertEquals("600", order.getGrandTotal());
    }

    @Test
    public void returnsAWholeOrderOnTheRoad() throws IOException {
        placeOnline("8 1 kg 5");
        server.setOrderStatus(1, ShopServer.ON_ROAD);
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(0);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("product_detail", order)).setup().get();
        startReturn(detail);
        detail.findViewById(R.id.btnReturnWhole).performClick();
        giveReason(detail, "Wrong items");

        assertEquals("[+ ₹600, Current Balance : ₹600]", lastWalletEntry());
        assertEquals(ShopServer.RETURNED, api.getUserOrder(user).execute().body().getOrderList().get(0).getOrderStatus());
    }

    private static void startReturn(Activity detail) {
        detail.findViewById(R.id.returnOrder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> detail.findViewById(R.id.layout_bottom_return_Order).isShown());
    }

    /** Answers the reason dialog: an empty reason is refused first, then this one goes. */
    private static void giveReason(Activity detail, String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Enter reason", toast());
        assertFalse(detail.isFinishing());
        ((EditText) dialog.findViewById(R.id.reason)).setText(reason);
        dialog.findViewById(R.id.ok).performClick();
        TestSupport.await(detail::isFinishing);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    /** The amount and balance of the newest entry on the wallet history screen. */
    private static String lastWalletEntry() {
        Activity wallet = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        RecyclerView history = wallet.findViewById(R.id.historyRecycler);
        TestSupport.await(() -> history.getChildCount() > 0);
        return "[" + ((TextView) history.getChildAt(0).findViewById(R.id.rs)).getText() + ", "
                + ((TextView) history.getChildAt(0).findViewById(R.id.current_balance)).getText() + "]";
    }

    /**
     * Places an online order of "product size unit quantity" lines through the app's API, with the
     * keys and totals the checkout sends, paid from a wallet topped up to its total.
     */
    private void placeOnline(String... lines) throws IOException {
        for (String line : lines) {
            String[] p = line.split(" ");
            api.addToCart(user, p[0], p[1], p[3], p[2]).execute();
        }
        List<CartResponse.Cart> cart = api.getCart(user).execute().body().getCartArrayList();
        double sub = 0, total = 0;
        for (CartResponse.Cart c : cart) {
            sub += Double.parseDouble(c.getTotalPrice());
            total += Double.parseDouble(c.getDiscount_price());
        }
        HashMap<String, String> topUp = new HashMap<>();
        topUp.put("user_id", user);
        topUp.put("amount", String.valueOf(total));
        api.saveWallet(topUp).execute();
        HashMap<String, String> order = new HashMap<>();
        order.put("user_id", user);
        order.put("product_detail", new Gson().toJson(cart));
        order.put("shipping_address", "1");
        order.put("from_type", "android");
        order.put("coupon", "");
        order.put("sub_total", String.valueOf(sub));
        order.put("discount_total", String.valueOf(sub - total));
        order.put("coupon_discount", "0");
        order.put("grand_total", String.valueOf(total));
        order.put("transaction_id", "");
        order.put("paytm_order_id", "");
        order.put("shipping_amount", "0");
        order.put("ta_code", "NPK");
        order.put("comment", "");
        order.put("payment_type", "online");
        order.put("wallet_amount", String.valueOf(total));
        assertTrue(api.placeOrder(order).execute().body().isSuccess());
    }
}
