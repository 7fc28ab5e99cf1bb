/*
 * Drives ProductActivity and ProductDetailActivity under Robolectric against a ShopServer started
 * before each test and stopped after it. The checks read what the screens show and, for cart
 * changes, read the server's own cart through the app's API client. Rows are found by their place
 * in the RecyclerView, so the checks depend on which products the server lists for each category
 * and in what order. SearchActivityTest reuses three helpers from here. addPlusMinusAndDelete
 * walks the whole cart cycle on any view that holds the add, plus and minus controls, and pickSize
 * and tap drive the size picker dialog with touch events.
 */
package com.velbevio;

import static com.velbevio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.home.activities.ProductActivity;
import com.velbevio.home.activities.ProductDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import shop.ShopServer;

/** Product rows of ProductActivity, and ProductDetailActivity: stock, sizes and the cart controls. */
@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The server is stopped after each test, before the next setUp starts another.
        server.stop();
    }

    @Test
    public void aRowPicksASizeAndTheControlsOfRowAndDetailSetTheCartQuantity() throws Exception {
        // The test signs in first; when signed out, add opens the sign-in screen instead of
        // changing the cart, as the second test shows.
        TestSupport.signIn(server);
        ProductActivity products = products("1");
        RecyclerView list = products.findViewById(R.id.recyclerProduct);
        // Rows bind only after the product reply arrives, so the test waits for a second row
        // before reading row 1.
        TestSupport.await(() -> list.getChildCount() > 1);
        View potato = list.getChildAt(1);
        potato.findViewById(R.id.dropdown_size).performClick();
        // The picker is a dialog, so it is reached as the latest shown dialog and not through the
        // activity's views.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView sizes = picker.findViewById(R.id.recycle_variant);
        TestSupport.await(() -> sizes.getChildCount() == 2);
        // The size without a discount shows only its price; the 5 kg size also carries a list
        // price of ₹ 140, struck through, before its price of ₹ 133.
        assertEquals(List.of("1 kg", "₹ 30"), AppRun.texts(sizes.getChildAt(0)));
        assertEquals(List.of("5 kg", "₹ 140", "₹ 133"), AppRun.texts(sizes.getChildAt(1)));
        assertTrue(struck(sizes.getChildAt(1).findViewById(R.id.text_product_mrp_price)));
        // tap sends a down and an up through the list's own touch dispatch, instead of calling
        // performClick on the size row.
        tap(sizes.getChildAt(1));
        // The row is read only once the picker has gone.
        TestSupport.await(() -> !picker.isShowing());
        // The offer follows from the two prices: (140 − 133) / 140 = 7 / 140 = 5%, shown as 5%
        // off.
        assertEquals(List.of("5 kg", "₹133", "₹140", "5% off"), List.of(text(potato, R.id.textVariant),
                text(potato, R.id.ourPrice), text(potato, R.id.mainPrice), text(potato, R.id.textOffer)));
        assertTrue(struck(potato.findViewById(R.id.mainPrice)));
        // The supplier fetches row 1 again at each step, because the list may rebind it to another
        // view while the cart changes.
        addPlusMinusAndDelete(products, () -> list.getChildAt(1), R.id.itemCount, products.findViewById(R.id.circularTextView));

        // Row 0 is spinach; its detail is opened by tapping the product image, using the intent
        // that the tap starts.
        ProductDetailActivity detail = detail(products, 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Spinach", text(screen, R.id.textHeader));
        assertEquals("Tender spinach leaves, washed and bundled.", text(screen, R.id.textDesc));
        ViewGroup slider = detail.findViewById(R.id.sliderView);
        // The two slider children match spinach's two pictures; the test waits until the second
        // picture's view turns visible.
        assertEquals(2, slider.getChildCount());
        TestSupport.await(() -> slider.getChildAt(1).findViewById(R.id.image_slider).getVisibility() == View.VISIBLE);
        // On the detail screen the whole decor view serves as the row, since the controls there
        // carry the same ids.
        addPlusMinusAndDelete(detail, () -> screen, R.id.itemCount, detail.findViewById(R.id.circularTextView));
    }

    @Test
    public void signedOutStockShowsInItsColourAndAddOpensSignIn() {
        // There is no signIn here, so both screens run signed out.
        ProductActivity fruits = products("2");
        RecyclerView list = fruits.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> list.getChildCount() == 2);
        // In stock shows in the accent colour with add enabled; out of stock shows in the primary
        // colour with add disabled.
        assertStock(list.getChildAt(0), "In Stock", R.color.colorAccent, true);
        assertStock(list.getChildAt(1), "Out of Stock", R.color.colorPrimary, false);
        // When signed out, add leaves the cart alone: it starts the sign-in screen and shows a
        // custom toast whose text sits in text_toast.
        list.getChildAt(0).findViewById(R.id.layout_add).performClick();
        assertEquals(CredentialActivity.class.getName(), shadowOf(fruits).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Please sign in to add to cart", text(ShadowToast.getLatestToast().getView(), R.id.text_toast));

        // The detail of the out-of-stock row repeats the row's stock text, colour and disabled
        // add.
        assertStock(detail(fruits, 1).getWindow().getDecorView(), "Out of Stock", R.color.colorPrimary, false);
    }

    @Test
    public void aCartReplyGoesToTheRowThatAskedThoughOtherRowsWereBoundMeanwhile() throws Exception {
        TestSupport.signIn(server);
        ProductActivity products = products("1");  // two of its three rows fit the screen
        RecyclerView list = products.findViewById(R.id.recyclerProduct);
        // Two rows are enough, and the add on row 0 is tapped before its reply can arrive.
        TestSupport.await(() -> list.getChildCount() > 1);
        list.getChildAt(0).findViewById(R.id.layout_add).performClick();  // Spinach 250 g
        list.scrollBy(0, 10000);  // Carrot's row is bound before the reply comes
        TestSupport.await(() -> true);
        // After the scroll, row 1 holds Carrot still showing Add, so the reply to Spinach's add
        // was not applied to the view that was rebound to Carrot.
        assertEquals(List.of("Carrot", "500 g", "₹ 30", "In Stock", "Add"), AppRun.texts(list.getChildAt(1)));
        // 10000 pixels exceed the list's length, so each scroll stops at an end: the bottom after
        // the first scroll, the top after this one.
        list.scrollBy(0, -10000);
        TestSupport.await(() -> true);
        // Spinach's row, bound again, shows a count of 1, so the reply was kept for the product
        // that asked.
        assertEquals(List.of("Spinach", "250 g", "₹ 20", "In Stock", "1"), AppRun.texts(list.getChildAt(0)));
    }

    /** Taps add, plus, minus, then minus at 1 and yes, checking the count, the badge (if any) and the server's cart. */
    static void addPlusMinusAndDelete(Activity activity, Supplier<View> view, int count, TextView badge) throws Exception {
        // This is the app's own API client, used to read the cart from the server and not from the
        // screen.
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // KEY_ID holds the user id that sign-in stored, and the cart is fetched for that id.
        String user = Preferences.getStringPreference(activity, "KEY_ID");
        view.get().findViewById(R.id.layout_add).performClick();
        // The count and the badge must both reach 1; a null badge, as search passes, skips the
        // badge check.
        TestSupport.await(() -> "1".equals(text(view.get(), count)) && (badge == null || "1".contentEquals(badge.getText())));
        view.get().findViewById(R.id.plush).performClick();
        TestSupport.await(() -> "2".equals(text(view.get(), count)));
        // execute runs the request synchronously on the test thread; the quantity comes back as a
        // string, and the only cart line sits at index 0.
        assertEquals("2", api.getCart(user).execute().body().getCartArrayList().get(0).getQuantity());
        view.get().findViewById(R.id.minus).performClick();
        TestSupport.await(() -> "1".equals(text(view.get(), count)));

        // At a count of 1, minus does not drop the count to 0 directly; it asks for confirmation
        // in an alert dialog.
        view.get().findViewById(R.id.minus).performClick();
        // The wait requires both showing and the question text, so it ends on the confirmation and
        // not on some other dialog that is still the latest.
        TestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing() && AppRun.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Are you sure you want delete item?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the item: the add control shows again and the badge, if there is one,
        // falls to 0.
        TestSupport.await(() -> view.get().findViewById(R.id.layout_add).getVisibility() == View.VISIBLE
                && (badge == null || "0".contentEquals(badge.getText())));
        // An empty server cart shows the delete reached the server as well as the screen.
        assertTrue(api.getCart(user).execute().body().getCartArrayList().isEmpty());
    }

    private static ProductActivity products(String category) {
        // cat_id chooses the category whose products the screen lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("cat_id", category);
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    /** Taps the image of the product in that row and opens the detail it asks for. */
    private static ProductDetailActivity detail(ProductActivity products, int row) {
        ((RecyclerView) products.findViewById(R.id.recyclerProduct)).getChildAt(row).findViewById(R.id.productImage).performClick();
        // Robolectric only records a started intent without acting on it, so the detail is built
        // from that intent here.
        return Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
    }

    /** Chooses the size at this place in the row's size picker with a tap, and waits until the picker closes. */
    static void pickSize(View row, int size) {
        row.findViewById(R.id.dropdown_size).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView sizes = picker.findViewById(R.id.recycle_variant);
        // Waiting for more than size children makes index size exist; for size 1 that means two
        // sizes.
        TestSupport.await(() -> sizes.getChildCount() > size);
        tap(sizes.getChildAt(size));
        TestSupport.await(() -> !picker.isShowing());
    }

    /** Taps the view as a finger would: down, then up on the same spot. */
    static void tap(View view) {
        // Both events share one down time, as a single gesture, and the up comes 10 ms later.
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the parent, so x and y give the view's centre in
        // parent coordinates; a view at left 0 with width 200 is hit at x 100.
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        // The events go to the parent, whose coordinate space x and y use, and the parent routes
        // them to the child under that point.
        ViewGroup parent = (ViewGroup) view.getParent();
        // The final 0 is the meta state, meaning no modifier keys.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertStock(View view, String text, int colour, boolean canAdd) {
        TextView stock = view.findViewById(R.id.textStock);
        assertEquals(text, stock.getText().toString());
        // The colour resource is resolved to an int so it can be compared with the text's current
        // colour.
        assertEquals(view.getResources().getColor(colour), stock.getCurrentTextColor());
        // canAdd is checked as the add control's enabled state, not its visibility.
        assertEquals(canAdd, view.findViewById(R.id.layout_add).isEnabled());
    }

    private static boolean struck(TextView view) {
        // Paint flags form a bit set, and only the strike-through bit decides the result.
        return (view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

}
