package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velbevio.address.AddressActivity;
import com.velbevio.cart.CartResponse;
import com.velbevio.home.activities.CategoryActivity;
import com.velbevio.home.activities.ConfirmEditOrderActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.OrderDetailActivity;
import com.velbevio.home.activities.ProductActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import shop.ShopServer;

/** Editing a fresh order: its lines and totals, address, new lines from the catalog, and saving. */
@RunWith(RobolectricTestRunner.class)
public class EditOrderTest {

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
        address("1", "Main St");
        address("2", "Lake Rd");
    }

    @After
    public void tearDown() {
        server.stop();
        ConstantsUtils.isEdit = false;  // the app keeps the edit state in static fields
        ConstantsUtils.orderEditList.clear();
    }

    @Test
    public void editsAFreshOrderThroughTheScreens() throws IOException {
        place("COD", "8 1 kg 5", "1 500 g 1", "6 500 ml 1");
        main.findViewById(R.id.layout_my_orders).performClick();
        TestSupport.await(() -> main.findViewById(R.id.recycleOrderHistory) != null
                && ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildAt(0).findViewById(R.id.layout_order).performClick();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity screen = detail.get();
        edit(screen);

        line(screen, "Milk").findViewById(R.id.minus).performClick();
        yes();
        assertTotals(screen, "₹ 640.00", "₹ 4.00", "₹ 636.00");
        line(screen, "Basmati Rice").findViewById(R.id.minus).performClick();
        assertTotals(screen, "₹ 520.00", "₹ 4.00", "₹ 516.00");
        line(screen, "Spinach").findViewById(R.id.plush).performClick();
        assertTotals(screen, "₹ 560.00", "₹ 8.00", "₹ 552.00");
        line(screen, "Basmati Rice").findViewById(R.id.minus).performClick();
        assertTotals(screen, "₹ 440.00", "₹ 8.00", "₹ 432.00");

        screen.findViewById(R.id.changeAddress).performClick();
        Activity addresses = Robolectric.buildActivity(AddressActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recycle_addresses);
        TestSupport.await(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.radioSelected).performClick();
        assertTrue(addresses.isFinishing());
        detail.pause().resume();
        TestSupport.await(() -> text(screen, R.id.address).contains("Lake Rd"));

        screen.findViewById(R.id.updateOrder).performClick();
        Intent confirmIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmEditOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());
        Activity confirm = Robolectric.buildActivity(ConfirmEditOrderActivity.class, confirmIntent).setup().get();
        assertEquals("₹ 40.00", text(confirm, R.id.delivery_charge));  // below the minimum amount of 500
        assertEquals("₹ 472.00", text(confirm, R.id.grandTotal));
        confirm.findViewById(R.id.layout_coupon).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon);
        TestSupport.await(() -> AppRun.texts(coupons).contains("WELCOME50"));
        line(coupons, "WELCOME50").findViewById(R.id.layout_coupon).performClick();
        TestSupport.await(() -> text(confirm, R.id.grandTotal).equals("₹ 422.00"));
        ((TextView) confirm.findViewById(R.id.comment)).setText("Leave at the door");
        confirm.findViewById(R.id.updateOrder).performClick();
        TestSupport.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        OrderHistoryResponse.Order saved = api.getUserOrder(user).execute().body().getOrderList().get(0);
        assertEquals("422", saved.getGrandTotal());
        assertEquals("40", saved.getShippingAmount());
        assertEquals("WELCOME50 50", saved.getCoupon() + " " + saved.getCouponDiscount());
        assertEquals("Leave at the door", saved.getComment());
        assertEquals("2", saved.getShippingDetailsList());
        assertEquals(2, saved.getOrderProductList().size());
        assertEquals("3", saved.getOrderProductList().get(0).getQty());
        assertEquals("2", saved.getOrderProductList().get(1).getQty());
    }

    @Test
    public void linesAddedFromQuickPicksAndProductsKeepTheirDiscount() throws IOException {
        place("COD", "8 1 kg 5", "1 500 g 1");
        ActivityController<OrderDetailActivity> detail = detail();
        Activity screen = detail.get();
        edit(screen);
        screen.findViewById(R.id.add_new).performClick();
        Activity category = Robolectric.buildActivity(CategoryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView picks = category.findViewById(R.id.recyclerProductHome);
        RecyclerView categories = category.findViewById(R.id.recyclerCategory);
        TestSupport.await(() -> picks.getChildCount() > 0 && categories.getChildCount() > 0);

        // Spinach's quick pick: choose its 500 g size (10% off), which the order has, and add one.
        View spinach = picks.getChildAt(0);
        spinach.findViewById(R.id.dropdown_size).performClick();
        RecyclerView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_variant);
        TestSupport.await(() -> sizes.getChildCount() == 2);
        tap(sizes, sizes.getChildAt(1));
        spinach.findViewById(R.id.plush).performClick();
        line(picks, "Banana").findViewById(R.id.layout_add).performClick();  // a new line, 6 pcs at 30

        // Dairy's products: add Paneer 200 g (10% off), then one more.
        categories.scrollToPosition(2);
        TestSupport.await(() -> AppRun.texts(categories).contains("Dairy"));
        line(categories, "Dairy").performClick();
        Activity products = Robolectric.buildActivity(ProductActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        RecyclerView rows = products.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> AppRun.texts(rows).contains("Paneer"));
        line(rows, "Paneer").findViewById(R.id.layout_add).performClick();
        TestSupport.await(() -> line(rows, "Paneer").findViewById(R.id.layout_plush_minus).isShown());
        line(rows, "Paneer").findViewById(R.id.plush).performClick();
        products.finish();
        category.finish();

        detail.pause().resume();
        assertTotals(screen, "₹ 890.00", "₹ 26.00", "₹ 864.00");
    }

    @Test
    public void onlineEditTheWalletCannotCoverIsRefused() throws IOException {
        place("online", "8 1 kg 1");
        Activity screen = detail().get();
        edit(screen);
        line(screen, "Basmati Rice").findViewById(R.id.plush).performClick();
        line(screen, "Basmati Rice").findViewById(R.id.plush).performClick();
        assertTotals(screen, "₹ 360.00", "₹ 0.00", "₹ 360.00");
        screen.findViewById(R.id.updateOrder).performClick();
        assertEquals("You don't have sufficient balance.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void edit(Activity detail) {
        detail.findViewById(R.id.btnEdit).performClick();
        yes();
        TestSupport.await(() -> detail.findViewById(R.id.updateOrder).isShown());
    }

    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of a list or of the detail's item list that shows this name. */
    private static View line(Activity detail, String name) {
        return line((RecyclerView) detail.findViewById(R.id.itemRecycler), name);
    }

    private static View line(RecyclerView list, String name) {
        TestSupport.await(() -> true);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in " + AppRun.texts(list));
    }

    /** A finger's tap on a row of a list that reads touches (the size picker). */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertTotals(Activity detail, String sub, String discount, String grand) {
        TestSupport.await(() -> true);
        assertEquals(sub, text(detail, R.id.subTotal));
        assertEquals(discount, text(detail, R.id.discountTotal));
        assertEquals(grand, text(detail, R.id.grandTotal));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ActivityController<OrderDetailActivity> detail() throws IOException {
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(0);
        return Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("product_detail", order)).setup();
    }

    private void address(String area, String street) throws IOException {
        HashMap<String, String> address = new HashMap<>();
        address.put("user_id", user);
        address.put("address_id", "0");
        address.put("first_name", "Asha");
        address.put("house_no", "12");
        address.put("street", street);
        address.put("pincode", "560001");
        address.put("area_id", area);
        api.saveAddress(address).execute();
    }

    /**
     * Places an order of "product size unit quantity" lines to address 1 through the app's API, with
     * the keys and totals the checkout sends; an online one is paid from a wallet topped up to it.
     */
    private void place(String payment, String... lines) throws IOException {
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
        double shipping = sub < 500 ? 40 : 0;
        String grand = String.valueOf(total + shipping);
        HashMap<String, String> order = new HashMap<>();
        order.put("user_id", user);
        order.put("product_detail", new Gson().toJson(cart));
        order.put("shipping_address", "1");
        order.put("from_type", "android");
        order.put("coupon", "");
        order.put("sub_total", String.valueOf(sub));
        order.put("discount_total", String.valueOf(sub - total));
        order.put("coupon_discount", "0");
        order.put("grand_total", grand);
        order.put("transaction_id", "");
        order.put("paytm_order_id", "");
        order.put("shipping_amount", String.valueOf(shipping));
        order.put("ta_code", "NPK");
        order.put("comment", "");
        order.put("payment_type", payment);
        order.put("wallet_amount", payment.equals("online") ? grand : "");
        if (payment.equals("online")) {
            HashMap<String, String> topUp = new HashMap<>();
            topUp.put("user_id", user);
            topUp.put("amount", grand);
            api.saveWallet(topUp).execute();
        }
        assertTrue(api.placeOrder(order).execute().body().isSuccess());
    }
}
