/*
 * Drives the app's screens with Robolectric against a local ShopServer to edit placed orders and
 * return parts of them. Each test places orders straight through the API with place, then opens an
 * order's detail either from My orders or by handing the order to OrderDetailActivity as My orders
 * does. It then taps through edit, catalog, confirm and return screens and checks the on-screen
 * totals, the server's orders and the wallet history. The fields set in setUp are shared by every
 * helper, and the edit and return lists live in static app fields that tearDown resets. Taps need
 * an order: edit or startReturn comes first, and the detail is paused and resumed after a child
 * screen so it reads the changes.
 */
package com.velbevio;

import static com.velbevio.TestSupport.map;
import static com.velbevio.TestSupport.text;
import static com.velbevio.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velbevio.address.AddressActivity;
import com.velbevio.cart.CartResponse;
import com.velbevio.home.activities.CategoryActivity;
import com.velbevio.home.activities.ConfirmEditOrderActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.OrderDetailActivity;
import com.velbevio.home.activities.ProductActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import shop.ShopServer;

/**
 * Changing a placed order from its detail screen: editing a fresh one (lines, totals, address, new
 * lines from the catalog, saving) and returning part or all of one on the road or delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAndReturnOrderTest {

    /**
     * A fresh server is started for each test in setUp and stopped in tearDown, so orders and
     * wallet entries never carry over between tests.
     */
    private ShopServer server;
    private ApiService api;
    /**
     * The signed-in user's id, read from the KEY_ID preference after sign-in; every direct API
     * call and wallet top-up uses it.
     */
    private String user;
    /**
     * Home screen returned by sign-in; fromMyOrders drives its drawer, and detail uses it as the
     * context of the intent.
     */
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        server = TestSupport.startServer();
        main = TestSupport.signIn(server);
        // Same client the app uses, so the test's orders, carts and wallet entries reach the same
        // server as the screens.
        api = ApiClient.getClient().create(ApiService.class);
        user = Preferences.getStringPreference(RuntimeEnvironment.getApplication(), "KEY_ID");
        // Saves two addresses in order, Main St then Lake Rd, so the address list later shows two
        // rows and the second row is Lake Rd.
        for (String[] a : new String[][] {{"1", "Main St"}, {"2", "Lake Rd"}}) {
            api.saveAddress(map("user_id", user, "address_id", "0", "first_name", "Asha", "house_no", "12",
                    "street", a[1], "pincode", "560001", "area_id", a[0])).execute();
        }
    }

    @After
    public void tearDown() {
        // The reset steps below run after the server stops, so the next test starts outside edit
        // mode with empty edit and return lists.
        server.stop();
        ConstantsUtils.isEdit = false;  // the app keeps the edit and return state in static fields
        ConstantsUtils.orderEditList = new ArrayList<>();
        OrderDetailActivity.orderReturnList = new ArrayList<>();
    }

    @Test
    public void editsAFreshOrderThroughTheScreens() throws IOException {
        // Rice 5 × 120 = 600, Spinach 40 less 10% = 36 and Milk 28 give a subtotal of 668 before
        // editing.
        place("COD", "8 1 kg 5", "1 500 g 1", "6 500 ml 1");
        ActivityController<OrderDetailActivity> detail = fromMyOrders(0);
        Activity screen = detail.get();
        edit(screen);

        line(screen, "Milk").findViewById(R.id.minus).performClick();
        // Lowering Milk from 1 to 0 asks before dropping the line; with Milk gone the subtotal is
        // 600 + 40 = 640, less Spinach's 4, giving 636.
        yes();
        assertTotals(screen, "₹ 640.00", "₹ 4.00", "₹ 636.00");
        line(screen, "Basmati Rice").findViewById(R.id.minus).performClick();
        assertTotals(screen, "₹ 520.00", "₹ 4.00", "₹ 516.00");
        line(screen, "Spinach").findViewById(R.id.plush).performClick();
        // A second Spinach makes 80 with a discount of 8, so 480 + 80 = 560 and 560 − 8 = 552.
        assertTotals(screen, "₹ 560.00", "₹ 8.00", "₹ 552.00");
        line(screen, "Basmati Rice").findViewById(R.id.minus).performClick();
        assertTotals(screen, "₹ 440.00", "₹ 8.00", "₹ 432.00");

        // Changing the address starts AddressActivity, built here from the intent the detail
        // started.
        screen.findViewById(R.id.changeAddress).performClick();
        Activity addresses = Robolectric.buildActivity(AddressActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recycle_addresses);
        TestSupport.await(() -> list.getChildCount() == 2);
        // Picking the second row (Lake Rd) selects it and closes the address screen, as the next
        // assertion checks.
        list.getChildAt(1).findViewById(R.id.radioSelected).performClick();
        assertTrue(addresses.isFinishing());
        // Pausing and resuming makes the detail read the chosen address again; without it the
        // address text would keep Main St.
        detail.pause().resume();
        TestSupport.await(() -> text(screen, R.id.address).contains("Lake Rd"));

        screen.findViewById(R.id.updateOrder).performClick();
        Intent confirmIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmEditOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());
        Activity confirm = Robolectric.buildActivity(ConfirmEditOrderActivity.class, confirmIntent).setup().get();
        assertEquals("₹ 40.00", text(confirm, R.id.delivery_charge));  // below the minimum amount of 500
        // Grand total on confirm is 432 after discounts plus the 40 delivery charge, giving 472.
        assertEquals("₹ 472.00", text(confirm, R.id.grandTotal));
        confirm.findViewById(R.id.layout_coupon).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon);
        TestSupport.await(() -> AppRun.texts(coupons).contains("WELCOME50"));
        // WELCOME50 takes 50 off, so the grand total goes from 472 to 422 once the screen updates.
        line(coupons, "WELCOME50").findViewById(R.id.layout_coupon).performClick();
        TestSupport.await(() -> text(confirm, R.id.grandTotal).equals("₹ 422.00"));
        ((TextView) confirm.findViewById(R.id.comment)).setText("Leave at the door");
        confirm.findViewById(R.id.updateOrder).performClick();
        // Saving is asynchronous, so the test waits for the confirm screen to start its next
        // activity, which must be home.
        TestSupport.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        Activity saved = detail().get();  // the order as the server now has it
        TestSupport.await(() -> text(saved, R.id.address).contains("Lake Rd"));
        // Only two lines remain, Rice at 3 and Spinach at 2, followed by the comment entered on
        // confirm.
        assertEquals("[Items, Basmati Rice, 1 kg - ₹ 120, Qty : 3, Spinach, 500 g - ₹ 40, Qty : 2, Comment, Leave at the door]",
                AppRun.texts(saved.findViewById(R.id.layout_OrderItem)).toString());
        assertEquals("[Sub Total, ₹ 440.00, Applied Coupon(WELCOME50), ₹ 50.00, Product Discount, ₹ 8.00, "
                + "Delivery Charge, ₹ 40.00, Grand Total, ₹ 422.00]", AppRun.texts(saved.findViewById(R.id.layout_total)).toString());
    }

    @Test
    public void linesAddedFromQuickPicksAndProductsKeepTheirDiscount() throws IOException {
        // Rice 600 and Spinach 500 g at 40 less 10%, so the order starts at 640 with a discount of
        // 4.
        place("COD", "8 1 kg 5", "1 500 g 1");
        ActivityController<OrderDetailActivity> detail = detail();
        Activity screen = detail.get();
        edit(screen);
        screen.findViewById(R.id.add_new).performClick();
        Activity category = Robolectric.buildActivity(CategoryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView picks = category.findViewById(R.id.recyclerProductHome);
        RecyclerView categories = category.findViewById(R.id.recyclerCategory);
        // Both lists load from the server, so the test waits until each has rows before tapping.
        TestSupport.await(() -> picks.getChildCount() > 0 && categories.getChildCount() > 0);

        // Spinach's quick pick: choose its 500 g size (10% off), which the order has, and add one.
        View spinach = picks.getChildAt(0);
        spinach.findViewById(R.id.dropdown_size).performClick();
        RecyclerView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_variant);
        TestSupport.await(() -> sizes.getChildCount() == 2);
        // The size picker reads touches rather than clicks, so tap sends a down and up event;
        // index 1 is the 500 g size.
        tap(sizes, sizes.getChildAt(1));
        spinach.findViewById(R.id.plush).performClick();
        line(picks, "Banana").findViewById(R.id.layout_add).performClick();  // a new line, 6 pcs at 30

        // Dairy's products: add Paneer 200 g (10% off), then one more.
        categories.scrollToPosition(2);
        // line only searches rows that are attached, so the category list is scrolled first to
        // bring Dairy into view.
        TestSupport.await(() -> AppRun.texts(categories).contains("Dairy"));
        line(categories, "Dairy").performClick();
        Activity products = Robolectric.buildActivity(ProductActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        RecyclerView rows = products.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> AppRun.texts(rows).contains("Paneer"));
        line(rows, "Paneer").findViewById(R.id.layout_add).performClick();
        // The stepper replaces the add button only after the add finishes, so plus is tapped after
        // it shows.
        TestSupport.await(() -> line(rows, "Paneer").findViewById(R.id.layout_plush_minus).isShown());
        line(rows, "Paneer").findViewById(R.id.plush).performClick();
        products.finish();
        category.finish();

        detail.pause().resume();
        // Rice 600 + Spinach 2 × 40 + Banana 30 + Paneer 2 × 90 = 890; the discount is Spinach 8
        // plus Paneer 18, so 890 − 26 = 864.
        assertTotals(screen, "₹ 890.00", "₹ 26.00", "₹ 864.00");
    }

    @Test
    public void quickPicksChangeOnlyTheLineOfTheirSizeAndAddToAnEmptiedOrder() throws IOException {
        // Spinach is in the order twice, one line per size, to check that a quick pick changes
        // only the line of the size it shows.
        place("COD", "1 250 g 1", "1 500 g 2");
        ActivityController<OrderDetailActivity> detail = detail();
        Activity screen = detail.get();
        edit(screen);
        Activity category = addNew(screen);
        RecyclerView picks = category.findViewById(R.id.recyclerProductHome);
        TestSupport.await(() -> picks.getChildCount() > 0);

        assertStepper(line(picks, "Spinach"), "1");  // its first size, 250 g, whose line comes first
        line(picks, "Spinach").findViewById(R.id.plush).performClick();
        // After the plus on 250 g, switching the pick to 500 g makes minus lower that line from 2
        // to 1 and leaves 250 g at 2.
        ProductRowsTest.pickSize(line(picks, "Spinach"), 1);
        line(picks, "Spinach").findViewById(R.id.minus).performClick();
        assertEquals("[Spinach 250 g x2, Spinach 500 g x1]", editLines());
        line(picks, "Spinach").findViewById(R.id.minus).performClick();
        // This minus takes 500 g from 1 to 0, which asks before dropping the line.
        yes();
        ProductRowsTest.pickSize(line(picks, "Spinach"), 0);
        line(picks, "Spinach").findViewById(R.id.minus).performClick();
        line(picks, "Spinach").findViewById(R.id.minus).performClick();
        yes();
        // Both Spinach lines are gone, so the edit list is empty before Banana is added to it.
        assertEquals("[]", editLines());
        line(picks, "Banana").findViewById(R.id.layout_add).performClick();
        category.finish();

        detail.pause().resume();
        // The only line is Banana at 30 with no discount.
        assertTotals(screen, "₹ 30.00", "₹ 0.00", "₹ 30.00");
    }

    @Test
    public void productRowsChangeOnlyTheLineOfTheirSizeAndAddToAnEmptiedOrder() throws IOException {
        // Paneer is in the order at both sizes, 200 g once and 500 g twice.
        place("COD", "7 200 g 1", "7 500 g 2");
        ActivityController<OrderDetailActivity> detail = detail();
        Activity screen = detail.get();
        edit(screen);
        Activity category = addNew(screen);
        RecyclerView categories = category.findViewById(R.id.recyclerCategory);
        TestSupport.await(() -> categories.getChildCount() > 0);
        categories.scrollToPosition(2);
        TestSupport.await(() -> AppRun.texts(categories).contains("Dairy"));
        line(categories, "Dairy").performClick();
        Activity products = Robolectric.buildActivity(ProductActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        RecyclerView rows = products.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> AppRun.texts(rows).contains("Paneer"));

        assertStepper(line(rows, "Paneer"), "1");  // its first size, 200 g, whose line comes first
        line(rows, "Paneer").findViewById(R.id.plush).performClick();
        line(rows, "Paneer").findViewById(R.id.minus).performClick();
        // Plus then minus on the 200 g row leaves it at 1, and the 500 g line is untouched.
        assertEquals("[Paneer 200 g x1, Paneer 500 g x2]", editLines());
        line(rows, "Paneer").findViewById(R.id.minus).performClick();
        yes();
        // With 200 g removed after the yes, the row switches to 500 g so the next two minus taps
        // empty that line too.
        ProductRowsTest.pickSize(line(rows, "Paneer"), 1);
        line(rows, "Paneer").findViewById(R.id.minus).performClick();
        line(rows, "Paneer").findViewById(R.id.minus).performClick();
        yes();
        assertEquals("[]", editLines());
        line(rows, "Paneer").findViewById(R.id.layout_add).performClick();
        products.finish();
        category.finish();

        detail.pause().resume();
        // The re-added line is 500 g, the size the row last showed: 220 with a discount of 11
        // gives 209.
        assertTotals(screen, "₹ 220.00", "₹ 11.00", "₹ 209.00");
    }

    /** Taps "add new" on the detail being edited and opens the category screen it starts. */
    private static Activity addNew(Activity detail) {
        // The detail must already be in edit mode, as edit leaves it.
        detail.findViewById(R.id.add_new).performClick();
        return Robolectric.buildActivity(CategoryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The row (a quick pick or a product) shows the plus/minus stepper with this count, not the add button. */
    private static void assertStepper(View row, String count) {
        // Quick picks and product rows keep their count under different ids; this picks whichever
        // the row has.
        int id = row.findViewById(R.id.itemCount) != null ? R.id.itemCount : R.id.item_count;
        // Folding the add button's visibility into the compared string makes a failure show both
        // the state and the count.
        assertEquals("stepper " + count, (row.findViewById(R.id.layout_add).isShown() ? "add " : "stepper ") + text(row, id));
    }

    /** The lines of the order being edited, as "name size unit xquantity". */
    private static String editLines() {
        // Waits with a condition that already holds before reading the app's static edit list, as
        // line and assertTotals do.
        TestSupport.await(() -> true);
        return ConstantsUtils.orderEditList.stream().map(l -> l.getName() + " " + l.getSize() + " " + l.getUnit() + " x" + l.getQuantity())
                .collect(Collectors.toList()).toString();
    }

    @Test
    public void onlineEditTheWalletCannotCoverIsRefused() throws IOException {
        // Rice 120 + 40 delivery = 160, which place tops up the wallet by and pays from it.
        place("online", "8 1 kg 1");
        Activity screen = detail().get();
        edit(screen);
        line(screen, "Basmati Rice").findViewById(R.id.plush).performClick();
        line(screen, "Basmati Rice").findViewById(R.id.plush).performClick();
        // Two more Rice make 360; the wallet was topped up only by the first grand total of 160.
        assertTotals(screen, "₹ 360.00", "₹ 0.00", "₹ 360.00");
        screen.findViewById(R.id.updateOrder).performClick();
        assertEquals("You don't have sufficient balance.", toast());
        // The refusal leaves the detail in place: no confirm screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void returnsAWholeOrderThenPartsOfTwoOthersCreditingTheWallet() throws IOException {
        place("online", "8 1 kg 5", "1 500 g 1");  // VB000001: 600 + 36 (Spinach, 40 less 10%)
        place("online", "8 1 kg 5");               // VB000002: 600
        // Order 1 is delivered and order 2 is on the road, so both allow returns.
        server.setOrderStatus(1, ShopServer.DELIVERED);
        server.setOrderStatus(2, ShopServer.ON_ROAD);

        // detail opens the newest order, VB000002, worth 600.
        Activity whole = detail().get();
        startReturn(whole);
        whole.findViewById(R.id.btnReturnWhole).performClick();
        giveReason(whole, "Wrong items");
        // Returning the whole of VB000002 credits its 600, and since the earlier top-ups were paid
        // out into orders, the balance is 600.
        assertEquals("[+ ₹600, Current Balance : ₹600]", lastWalletEntry());
        assertEquals(ShopServer.RETURNED, api.getUserOrder(user).execute().body().getOrderList().get(0).getOrderStatus());

        // Row 1 of My orders, newest first, is VB000001.
        Activity part = fromMyOrders(1).get();
        startReturn(part);
        RecyclerView items = part.findViewById(R.id.itemRecycler);
        // Tapping Spinach's return mark removes it from the list, and Spinach is what gets
        // returned.
        line(part, "Spinach").findViewById(R.id.layout_my_cart_return).performClick();
        TestSupport.await(() -> items.getChildCount() == 1);
        assertEquals("Basmati Rice", AppRun.texts(items).get(0));
        // Returning the whole order is disabled once a line has been marked.
        assertFalse(part.findViewById(R.id.btnReturnWhole).isEnabled());
        part.findViewById(R.id.btnReturnUpdate).performClick();
        giveReason(part, "Damaged");
        assertEquals("Return recorded for order VB000001, ₹36 added to your wallet", toast());
        assertEquals("[+ ₹36, Current Balance : ₹636]", lastWalletEntry());
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(1);
        // The order is marked returned while its grand total reads 600, the remaining Rice.
        assertEquals(ShopServer.RETURNED + " 600", order.getOrderStatus() + " " + order.getGrandTotal());

        place("COD", "8 1 kg 5", "1 500 g 1", "6 500 ml 1");  // VB000003: 600 + 36 + 28, paid in cash
        server.setOrderStatus(3, ShopServer.DELIVERED);
        Activity cash = detail().get();
        startReturn(cash);
        RecyclerView cashItems = cash.findViewById(R.id.itemRecycler);
        // Spinach and Milk are marked, leaving Rice as the only row.
        line(cash, "Spinach").findViewById(R.id.layout_my_cart_return).performClick();
        line(cash, "Milk").findViewById(R.id.layout_my_cart_return).performClick();
        TestSupport.await(() -> cashItems.getChildCount() == 1);
        cash.findViewById(R.id.btnReturnUpdate).performClick();
        giveReason(cash, "Damaged");
        // each returned line's total (Spinach 40, Milk 28) adds up
        assertEquals("Return recorded for order VB000003, ₹68 added to your wallet", toast());
        // Balance 636 + 68 = 704.
        assertEquals("[+ ₹68, Current Balance : ₹704]", lastWalletEntry());
    }

    @Test
    public void couponsPickedOnConfirmReplaceEachOtherAndARefusedOneIsNotKept() throws IOException {
        place("COD", "8 1 kg 3");  // 360 and the delivery charge of 40
        Activity screen = detail().get();
        edit(screen);
        screen.findViewById(R.id.updateOrder).performClick();
        Activity confirm = Robolectric.buildActivity(ConfirmEditOrderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Rice 3 × 120 = 360, under 500, so 40 delivery makes 400.
        assertEquals("₹ 400.00", text(confirm, R.id.grandTotal));
        pickCoupon(confirm, "WELCOME50");
        TestSupport.await(() -> text(confirm, R.id.grandTotal).equals("₹ 350.00"));
        pickCoupon(confirm, "SAVE10");  // 10% of 360 instead of the 50
        TestSupport.await(() -> text(confirm, R.id.grandTotal).equals("₹ 364.00"));
        for (int i = 0; i < 2; i++) {  // refused each time, and nothing of it kept
            pickCoupon(confirm, "FRESH20");
            assertEquals("FRESH20 needs an order of at least ₹500", toast());
        }
        // After the refusals the applied coupon, its label and the total are still SAVE10's.
        assertEquals("SAVE10 Applied ₹ 364.00", text(confirm, R.id.code) + " " + text(confirm, R.id.lbl) + " " + text(confirm, R.id.grandTotal));
        confirm.findViewById(R.id.updateOrder).performClick();
        TestSupport.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(0);
        // Saved coupon discount 36 is 10% of 360, and 360 − 36 + 40 = 364.
        assertEquals("SAVE10 36 364", order.getCoupon() + " " + order.getCouponDiscount() + " " + order.getGrandTotal());
    }

    @Test
    public void anOnlineOrderUpdatedTwiceSettlesOnlyTheLastChange() throws IOException {
        place("online", "8 1 kg 6");  // 720, paid from the wallet
        // Adds 200 on top, after the 720 top-up that paid for the order.
        api.saveWallet(map("user_id", user, "amount", "200")).execute();
        Robolectric.buildActivity(MainActivity.class).setup();  // home reads the balance again
        // The balance is read from the AMOUNT preference, so the test waits for home to store 200
        // there.
        TestSupport.await(() -> "200".equals(Preferences.getStringPreference(RuntimeEnvironment.getApplication(), "AMOUNT")));
        Activity screen = detail().get();
        edit(screen);
        line(screen, "Basmati Rice").findViewById(R.id.plush).performClick();
        assertTotals(screen, "₹ 840.00", "₹ 0.00", "₹ 840.00");
        screen.findViewById(R.id.updateOrder).performClick();  // 120 more to pay
        // Going from 720 to 840 leaves 120 to pay, passed to the next screen as new_wallet_amount.
        assertEquals("120.0", shadowOf(screen).getNextStartedActivity().getStringExtra("new_wallet_amount"));
        line(screen, "Basmati Rice").findViewById(R.id.minus).performClick();
        line(screen, "Basmati Rice").findViewById(R.id.minus).performClick();
        assertTotals(screen, "₹ 600.00", "₹ 0.00", "₹ 600.00");
        screen.findViewById(R.id.updateOrder).performClick();  // 120 back
        Activity confirm = Robolectric.buildActivity(ConfirmEditOrderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Only this second update, from 720 down to 600, is saved.
        confirm.findViewById(R.id.updateOrder).performClick();
        TestSupport.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The 120 difference is refunded to the wallet: 200 + 120 = 320.
        assertEquals("[+ ₹120, Current Balance : ₹320]", lastWalletEntry());
    }

    @Test
    public void anOrderSentWithoutACouponDiscountOpensAndEdits() throws IOException {
        // Rice 5 × 120 = 600, placed with no coupon.
        place("COD", "8 1 kg 5");
        Gson gson = new Gson();
        JsonObject orders = gson.toJsonTree(api.getUserOrder(user).execute().body()).getAsJsonObject();
        // Round-trips the server's response through Gson without coupon_discount, so the order
        // object lacks that field.
        orders.getAsJsonArray("order").get(0).getAsJsonObject().remove("coupon_discount");
        OrderHistoryResponse.Order order = gson.fromJson(orders, OrderHistoryResponse.class).getOrderList().get(0);
        Activity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("product_detail", order)).setup().get();
        // The missing field shows as zero.
        assertEquals("₹ 0.00", text(screen, R.id.couponDiscount));
        edit(screen);
        line(screen, "Basmati Rice").findViewById(R.id.plush).performClick();
        assertTotals(screen, "₹ 720.00", "₹ 0.00", "₹ 720.00");
    }

    private static void startReturn(Activity detail) {
        // Tapping return asks for confirmation; yes answers it.
        detail.findViewById(R.id.returnOrder).performClick();
        yes();
        // The return bar at the bottom shows once return mode starts, and the return buttons are
        // used after that.
        TestSupport.await(() -> detail.findViewById(R.id.layout_bottom_return_Order).isShown());
    }

    /** Answers the reason dialog: an empty reason is refused first, then this one goes. */
    private static void giveReason(Activity detail, String reason) {
        // The reason dialog is the newest dialog on screen when this is called.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Enter reason", toast());
        assertFalse(detail.isFinishing());
        ((EditText) dialog.findViewById(R.id.reason)).setText(reason);
        dialog.findViewById(R.id.ok).performClick();
        TestSupport.await(detail::isFinishing);
    }

    private static void edit(Activity detail) {
        // Edit asks for confirmation, and the update button shows only once edit mode is on.
        detail.findViewById(R.id.btnEdit).performClick();
        yes();
        TestSupport.await(() -> detail.findViewById(R.id.updateOrder).isShown());
    }

    /**
     * Answers the newest dialog, which must be an AlertDialog, with its positive button.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row of a list or of the detail's item list that shows this name. */
    private static View line(Activity detail, String name) {
        // Lines of an order are rows of the detail's itemRecycler.
        return line((RecyclerView) detail.findViewById(R.id.itemRecycler), name);
    }

    private static View line(RecyclerView list, String name) {
        // Waits with a condition that already holds before scanning the rows.
        TestSupport.await(() -> true);
        // Only attached rows are scanned, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the visible texts to show what the list held instead.
        throw new AssertionError("no " + name + " in " + AppRun.texts(list));
    }

    /** A finger's tap on a row of a list that reads touches (the size picker). */
    private static void tap(RecyclerView list, View row) {
        // Aims at the row's centre: a row at left 0 and width 200 gives x = 100.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, forming a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits before reading so the totals reflect the last tap.
     */
    private static void assertTotals(Activity detail, String sub, String discount, String grand) {
        TestSupport.await(() -> true);
        assertEquals(sub, text(detail, R.id.subTotal));
        assertEquals(discount, text(detail, R.id.discountTotal));
        assertEquals(grand, text(detail, R.id.grandTotal));
    }

    /** The amount and balance of the newest entry on the wallet history screen. */
    private static String lastWalletEntry() {
        // A fresh wallet history screen loads the server's entries; its first row is the newest.
        Activity wallet = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        RecyclerView history = wallet.findViewById(R.id.historyRecycler);
        TestSupport.await(() -> history.getChildCount() > 0);
        // Returns the amount and balance texts bracketed, to compare with one string.
        return "[" + ((TextView) history.getChildAt(0).findViewById(R.id.rs)).getText() + ", "
                + ((TextView) history.getChildAt(0).findViewById(R.id.current_balance)).getText() + "]";
    }

    /** Opens My orders from the drawer and taps the order in this row (newest first). */
    private ActivityController<OrderDetailActivity> fromMyOrders(int row) {
        // Opening My orders swaps in the order list, so the test waits until it exists and has
        // more than row entries.
        main.findViewById(R.id.layout_my_orders).performClick();
        TestSupport.await(() -> main.findViewById(R.id.recycleOrderHistory) != null
                && ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildCount() > row);
        ((RecyclerView) main.findViewById(R.id.recycleOrderHistory)).getChildAt(row).findViewById(R.id.layout_order).performClick();
        // Builds the detail from the intent the tapped row started.
        return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Starts the newest order's detail as My orders does. */
    private ActivityController<OrderDetailActivity> detail() throws IOException {
        // The server lists the newest order first.
        OrderHistoryResponse.Order order = api.getUserOrder(user).execute().body().getOrderList().get(0);
        return Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("product_detail", order)).setup();
    }

    /**
     * Places an order of "product size unit quantity" lines to address 1 through the app's API, with
     * the keys and totals the checkout sends; an online one is paid from a wallet topped up to it.
     */
    private void place(String payment, String... lines) throws IOException {
        for (String line : lines) {
            // Each line is split into product id, size, unit and quantity.
            String[] p = line.split(" ");
            // addToCart takes the fields in the order product, size, quantity, unit.
            api.addToCart(user, p[0], p[1], p[3], p[2]).execute();
        }
        List<CartResponse.Cart> cart = api.getCart(user).execute().body().getCartArrayList();
        // sub sums the line totals before discount and total sums the discounted prices.
        double sub = 0, total = 0;
        for (CartResponse.Cart c : cart) {
            sub += Double.parseDouble(c.getTotalPrice());
            total += Double.parseDouble(c.getDiscount_price());
        }
        // Orders under 500 pay 40 delivery: Rice 5 and Spinach 1 give sub 640, total 636, no
        // delivery and a grand total of "636.0".
        double shipping = sub < 500 ? 40 : 0;
        String grand = String.valueOf(total + shipping);
        if (payment.equals("online")) {
            // An online order first tops up the wallet by its grand total and pays that much from
            // it in wallet_amount.
            api.saveWallet(map("user_id", user, "amount", grand)).execute();
        }
        // The order goes with no coupon, a zero coupon discount and address 1, and the test fails
        // unless the server reports success.
        assertTrue(api.placeOrder(map("user_id", user, "product_detail", new Gson().toJson(cart),
                "shipping_address", "1", "from_type", "android", "coupon", "", "sub_total", String.valueOf(sub),
                "discount_total", String.valueOf(sub - total), "coupon_discount", "0", "grand_total", grand,
                "transaction_id", "", "paytm_order_id", "", "shipping_amount", String.valueOf(shipping),
                "ta_code", "NPK", "comment", "", "payment_type", payment,
                "wallet_amount", payment.equals("online") ? grand : "")).execute().body().isSuccess());
    }

    /** Opens the confirm screen's coupon list and taps this coupon. */
    private static void pickCoupon(Activity confirm, String code) {
        // The coupon list opens in a dialog, whose list loads before the code can be found.
        confirm.findViewById(R.id.layout_coupon).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerCoupon);
        TestSupport.await(() -> AppRun.texts(coupons).contains(code));
        line(coupons, code).findViewById(R.id.layout_coupon).performClick();
        // Waits with a condition that already holds before the caller reads the confirm screen.
        TestSupport.await(() -> true);
    }

}
