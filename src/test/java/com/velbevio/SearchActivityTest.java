/*
 * Drives SearchActivity under Robolectric against a ShopServer started per test. Text typed into
 * the search field brings suggestions, a tapped suggestion brings result rows, and those rows
 * reuse ProductRowsTest's cart and size helpers. The result helper chains these steps and returns
 * the single result row, so each test depends on the server matching exactly one suggestion and
 * one product for its text. The cart checks read the server's cart through the app's API client as
 * well as the screen.
 */
package com.velbevio;

import static com.velbevio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.home.activities.ProductDetailActivity;
import com.velbevio.home.activities.SearchActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import shop.ShopServer;

/** Search: suggestions from the third character, their results with the product row actions, and the clear button. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
    public void suggestionsFromTheThirdCharacterLeadToProductsWithRowActionsAndClearEmptiesTheField() throws Exception {
        TestSupport.signIn(server);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.editSearch);
        RecyclerView suggestions = search.findViewById(R.id.recyclerTag);
        field.setText("po");
        // Two characters ask nothing: once no request is running, no suggestions have come.
        Dispatcher requests = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        TestSupport.await(() -> requests.runningCallsCount() == 0);
        // Idling the main looper delivers any reply already posted, so a suggestion reply, had one
        // come, would have set an adapter by now.
        shadowOf(Looper.getMainLooper()).idle();
        // With no adapter, no suggestion list was ever set for two characters.
        assertNull(suggestions.getAdapter());
        field.setText("pot");
        // With a third character the request goes out, and its one suggestion fills the list.
        TestSupport.await(() -> suggestions.getChildCount() == 1);
        assertEquals(List.of("Potato"), AppRun.texts(suggestions));

        // Tapping the suggestion's text runs the product search and hides the suggestion list.
        suggestions.getChildAt(0).findViewById(R.id.textTag).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> results.getChildCount() == 1);
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("Potato", AppRun.texts(results.getChildAt(0)).get(0));
        // Search has no cart badge, so null skips that check.
        ProductRowsTest.addPlusMinusAndDelete(search, () -> results.getChildAt(0), R.id.itemCount, null);

        View clear = search.findViewById(R.id.closeSearch);
        // The field still holds text, so the clear button is visible.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        // Clearing empties the field and then hides the button itself.
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aResultSwitchedToASizeWithoutDiscountShowsNoListPrice() {
        // The screen runs signed out here, since choosing sizes needs no session.
        View potato = result(Robolectric.buildActivity(SearchActivity.class).setup().get(), "pot");
        // Size 1 is the discounted 5 kg size, which fills the list price; switching back to size 0
        // must then clear it.
        ProductRowsTest.pickSize(potato, 1);
        ProductRowsTest.pickSize(potato, 0);
        // The empty list price shows the value set by the first pick does not linger after
        // switching back.
        assertEquals(List.of("1 kg", "₹ 30", ""), List.of(text(potato, R.id.textVariant),
                text(potato, R.id.ourPrice), text(potato, R.id.mainPrice)));
    }

    @Test
    public void aResultWithoutPicturesOrSizesShowsAndAddsNothingThereOrInItsDetail() throws Exception {
        TestSupport.signIn(server);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View jaggery = result(search, "jag");
        assertEquals("Jaggery", AppRun.texts(jaggery).get(0));
        // Jaggery has no sizes, so add gives no count and no cart line.
        jaggery.findViewById(R.id.layout_add).performClick();
        // The image tap still opens the detail, which is built from the recorded intent.
        jaggery.findViewById(R.id.productImage).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.layout_add).performClick();
        TestSupport.await(() -> true);
        // Both add controls stay visible because no item was added.
        assertEquals(View.VISIBLE, jaggery.findViewById(R.id.layout_add).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_add).getVisibility());
        String user = Preferences.getStringPreference(search, "KEY_ID");
        // The server's cart stays empty for the signed-in user.
        assertTrue(ApiClient.getClient().create(ApiService.class).getCart(user).execute().body().getCartArrayList().isEmpty());
    }

    /** Types the text, taps its only suggestion and returns the only result row. */
    private static View result(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.editSearch)).setText(text);
        RecyclerView suggestions = search.findViewById(R.id.recyclerTag);
        // The wait is for exactly one suggestion, so the text must match a single product name.
        TestSupport.await(() -> suggestions.getChildCount() == 1);
        suggestions.getChildAt(0).findViewById(R.id.textTag).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> results.getChildCount() == 1);
        return results.getChildAt(0);
    }
}
