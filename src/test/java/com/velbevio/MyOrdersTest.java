/*
 * Tests the My Orders list in MainActivity and OrderDetailActivity against a local ShopServer.
 * Orders are created straight through the app's ApiService, not the checkout screens. setUp signs
 * in, keeps the user id from KEY_ID and saves one address, which orders reference as shipping
 * address "1". place fills the cart and posts an order, and server.setOrderStatus moves orders
 * along. Tests then open the list from the drawer, or build the detail from the intent a row
 * starts. Orders are numbered VB000001 upward as placed, and the list shows the newest first.
 */
package com.velbevio;

import static com.velbevio.TestSupport.map;
import static com.velbevio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velbevio.cart.CartResponse;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.OrderDetailActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import shop.ShopServer;

/** My orders and the order detail it opens: the list, what the detail shows, its buttons, and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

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
        // The detail's address line is built from these fields: house 12, Main St, 560001, with
        // area 1 shown as North Park.
        api.saveAddress(map("user_id", user, "address_id", "0", "first_name", "Asha", "mobile", "9876543210",
                "house_no", "12", "street", "Main St", "pincode", "560001", "area_id", "1")).execute();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheOrdersAndTheTappedOneOpensWithItsDetailAndFreshOrderButtons() throws IOException {
        // Order 1: Basmati Rice 3 × ₹ 120 plus Spinach ₹ 40 is a sub total of 400, below 500, so
        // place adds 40 shipping. Less the 4 product discount and the 50 coupon, 400 − 4 − 50 + 40
        // = 386, the total its row and detail show.
        place("WELCOME50", 50, "Ring twice", "8 1 kg 3", "1 500 g 1");
        place("", 0, "", "6 500 ml 1");
        place("", 0, "", "4 6 pcs 1");
        // The numbers passed to setOrderStatus are the VB numbers. Orders 3 and 2, rows 0 and 1,
        // become Cancelled and Delivered, and order 1 stays Fresh Order; each status has its own
        // text colour.
        server.setOrderStatus(2, ShopServer.DELIVERED);
        server.setOrderStatus(3, ShopServer.CANCELLED);
        RecyclerView list = myOrders(main);
        assertEquals("[Transaction No : VB000003, Cancelled, ₹ 70]", row(list, 0));
        assertEquals("[Transaction No : VB000002, Delivered, ₹ 68]", row(list, 1));
        assertEquals("[Transaction No : VB000001, Fresh Order, ₹ 386]", row(list, 2));
        assertEquals(main.getColor(R.color.cancel), status(list, 0).getCurrentTextColor());
        assertEquals(main.getColor(R.color.deliver), status(list, 1).getCurrentTextColor());
        assertEquals(main.getColor(R.color.fresh_order), status(list, 2).getCurrentTextColor());

        // Row 2 is the oldest order, VB000001. Its detail is built from the started intent, and
        // the test waits for the address before reading any field.
        list.getChildAt(2).findViewById(R.id.layout_order).performClick();
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> text(detail, R.id.address).contains("Main St"));
        assertEquals("Transaction No : VB000001", text(detail, R.id.textHeader));
        assertTrue(text(detail, R.id.orderDate).matches("\\d\\d-\\d\\d-\\d{4} .*"));
        // A fresh cash order offers both Cancel Order and Edit Order and hides the return button.
        assertEquals(ShopServer.FRESH + " COD", text(detail, R.id.orderStatus) + " " + text(detail, R.id.orderType));
        assertEquals("North Park, 12 , , Main St, 560001.\nMobile No : 9876543210", text(detail, R.id.address));
        assertEquals("[Items, Basmati Rice, 1 kg - ₹ 120, Qty : 3, Spinach, 500 g - ₹ 40, Qty : 1, Comment, Ring twice]",
                AppRun.texts(detail.findViewById(R.id.layout_OrderItem)).toString());
        assertEquals("[Sub Total, ₹ 400.00, Applied Coupon(WELCOME50), ₹ 50.00, Product Discount, ₹ 4.00, "
                + "Delivery Charge, ₹ 40.00, Grand Total, ₹ 386.00]", AppRun.texts(detail.findViewById(R.id.layout_total)).toString());
        assertEquals("[Cancel Order, Edit Order]", AppRun.texts(detail.findViewById(R.id.layout_bottom)).toString());
        assertEquals(View.GONE, detail.findViewById(R.id.returnOrder).getVisibility());
    }

    @Test
    public void rowsScrolledIntoViewHaveTheBackgroundOfTheirOwnStatus() throws IOException {
        // Twelve orders make the list longer than the screen; orders 9 to 12 are delivered, so
        // they are the top four rows.
        for (int i = 1; i <= 12; i++) {
            place("", 0, "", "6 500 ml 1");
        }
        for (int i = 9; i <= 12; i++) {
            server.setOrderStatus(i, ShopServer.DELIVERED);
        }
        RecyclerView list = myOrders(main);
        // Scrolls 100 pixels per check until the last child shows VB000001, so the rows checked
        // include recycled views bound again while scrolling.
        TestSupport.await(() -> {
            list.scrollBy(0, 100);
            return AppRun.texts(list.getChildAt(list.getChildCount() - 1)).contains("Transaction No : VB000001");
        });
        // Delivered rows must have the colorLine background and every other row white, whatever a
        // recycled view showed before.
        for (int i = 0; i < list.getChildCount(); i++) {
            boolean delivered = row(list, i).contains(ShopServer.DELIVERED);
            int colour = ((ColorDrawable) list.getChildAt(i).findViewById(R.id.layout_order).getBackground()).getColor();
            assertEquals(row(list, i), delivered ? main.getColor(R.color.colorLine) : Color.WHITE, colour);
        }
    }

    @Test
    public void showsNoDataWithoutOrders() {
        // With no orders the list has no rows, so the test waits for the noData view instead of
        // calling myOrders.
        main.findViewById(R.id.layout_my_orders).performClick();
        TestSupport.await(() -> main.findViewById(R.id.noData) != null && main.findViewById(R.id.noData).isShown());
    }

    @Test
    public void detailButtonsAndDeliveryChargeFollowTheStatus() throws IOException {
        // Five 1 kg bags in one order. The status is set before each detail is built, and detail()
        // fetches the order again so its intent carries the new status.
        place("", 0, "", "8 1 kg 5");
        server.setOrderStatus(1, ShopServer.ON_ROAD);
        Activity onRoad = detail().get();
        // Without a comment the detail shows No Comments. On the road the order can be returned
        // but not cancelled or edited.
        assertEquals("No Comments", text(onRoad, R.id.comment));
        assertTrue(onRoad.findViewById(R.id.returnOrder).isShown());
        assertEquals(View.GONE, onRoad.findViewById(R.id.layout_bottom).getVisibility());

        // Delivered hides the charges block. Cancelled hides every action: the bottom buttons,
        // return, update and the return-order bar.
        server.setOrderStatus(1, ShopServer.DELIVERED);
        Activity delivered = detail().get();
        assertTrue(delivered.findViewById(R.id.returnOrder).isShown());
        assertEquals(View.GONE, delivered.findViewById(R.id.layout_charges).getVisibility());

        server.setOrderStatus(1, ShopServer.CANCELLED);
        Activity cancelled = detail().get();
        for (int id : new int[] {R.id.layout_bottom, R.id.returnOrder, R.id.updateOrder, R.id.layout_bottom_return_Order}) {
            assertEquals(View.GONE, cancelled.findViewById(id).getVisibility());
        }
    }

    @Test
    public void cancelsAFreshOrderAfterConfirming() throws IOException {
        place("", 0, "", "8 1 kg 5");
        // The controller is kept so the same MainActivity can be paused and resumed after the
        // cancel.
        ActivityController<MainActivity> orders = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = myOrders(orders.get());
        list.getChildAt(0).findViewById(R.id.layout_order).performClick();
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders.get()).getNextStartedActivity()).setup().get();
        // Cancel asks first; the positive button confirms, and the detail then finishes.
        detail.findViewById(R.id.btnCancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(detail::isFinishing);

        // The test relies on pause and resume to bring the new status into the list, then expects
        // row 0 to read Cancelled.
        orders.pause().resume();
        TestSupport.await(() -> row(list, 0).contains(ShopServer.CANCELLED));
    }

    /** Opens My orders from the drawer and waits for its rows. */
    private static RecyclerView myOrders(MainActivity main) {
        main.findViewById(R.id.layout_my_orders).performClick();
        TestSupport.await(() -> main.findViewById(R.id.recycleOrderHistory) != null
                && ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildCount() > 0);
        return main.findViewById(R.id.recycleOrderHistory);
    }

    /** A row's transaction number, status and total (the date changes from run to run). */
    private static String row(RecyclerView list, int i) {
        // A row's texts are transaction number, status, date and total, so removing index 2 drops
        // the date.
        List<String> texts = AppRun.texts(list.getChildAt(i));
        texts.remove(2);
        return texts.toString();
    }

    private static TextView status(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.textStatus);
    }

    /** Starts the newest order's detail as My orders does. */
    private ActivityController<OrderDetailActivity> detail() throws IOException {
        // Index 0 is the newest order, as in the list.
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(0);
        return Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("product_detail", order)).setup();
    }

    /**
     * Places a cash order of "product size unit quantity" lines through the app's API with the keys
     * and totals the checkout sends: the delivery charge below the minimum amount, less the coupon.
     */
    private void place(String coupon, double couponOff, String comment, String... lines) throws IOException {
        // Each line is split on spaces: "8 1 kg 3" gives p = [8, 1, kg, 3], sent as
        // addToCart(user, "8", "1", "3", "kg"), quantity before unit.
        for (String line : lines) {
            String[] p = line.split(" ");
            api.addToCart(user, p[0], p[1], p[3], p[2]).execute();
        }
        // Sums come from the server's cart: sub adds each line's total price and total its
        // discounted price, so sub − total is sent as discount_total.
        List<CartResponse.Cart> cart = api.getCart(user).execute().body().getCartArrayList();
        double sub = 0, total = 0;
        for (CartResponse.Cart c : cart) {
            sub += Double.parseDouble(c.getTotalPrice());
            total += Double.parseDouble(c.getDiscount_price());
        }
        // Shipping is 40 below a 500 sub total and 0 from 500 up. The grand total is the
        // discounted total less the coupon plus shipping.
        double shipping = sub < 500 ? 40 : 0;
        HashMap<String, String> order = map("user_id", user, "product_detail", new Gson().toJson(cart),
                "shipping_address", "1", "from_type", "android", "coupon", coupon, "sub_total", String.valueOf(sub),
                "discount_total", String.valueOf(sub - total), "coupon_discount", String.valueOf(couponOff),
                "grand_total", String.valueOf(total - couponOff + shipping), "transaction_id", "", "paytm_order_id", "",
                "shipping_amount", String.valueOf(shipping), "ta_code", "NPK", "comment", comment,
                "payment_type", "COD", "wallet_amount", "");
        // The test fails here if the server does not accept the order, so no list check runs
        // against a missing order.
        assertTrue(api.placeOrder(order).execute().body().isSuccess());
    }

}
