/*
 * Robolectric tests of WalletHistoryActivity against a fresh ShopServer. The first test signs in,
 * then calls ApiService directly to add 500 to the wallet, save an address and place a 60 order
 * paid online, leaving one credit and one debit; it reaches the history through the profile page
 * and checks both rows. The second signs in with no wallet activity and expects the no-data view
 * in place of the list.
 */
package com.velbevio;

import static com.velbevio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.WalletHistoryActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WalletHistoryActivityTest {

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
    public void profileOpensTheHistoryOfCreditsAndDebits() throws Exception {
        MainActivity main = TestSupport.signIn(server);
        String userId = Preferences.getStringPreference(main, "KEY_ID");
        ApiService api = ApiClient.getClient().create(ApiService.class);
        HashMap<String, String> recharge = new HashMap<>();
        recharge.put("user_id", userId);
        recharge.put("amount", "500");
        api.saveWallet(recharge).execute();
        HashMap<String, String> address = new HashMap<>();
        address.put("user_id", userId);
        address.put("address_id", "0");
        address.put("first_name", "Asha");
        address.put("house_no", "12");
        address.put("pincode", "560001");
        address.put("area_id", "1");
        api.saveAddress(address).execute();
        HashMap<String, String> order = new HashMap<>();
        order.put("user_id", userId);
        order.put("product_detail", "[{\"product_id\":\"1\",\"size\":\"250\",\"unit\":\"g\",\"quantity\":\"1\"}]");
        // The request above sent address_id 0, so the address id is read back through getAddress
        // rather than known in advance.
        order.put("shipping_address", api.getAddress(userId).execute().body().getAddressList().get(0).getAddressId());
        order.put("payment_type", "online");
        order.put("grand_total", "60");
        // The order must succeed here; without it the debit row checked below would not exist.
        assertTrue(api.placeOrder(order).execute().body().isSuccess());

        main.findViewById(R.id.layout_profile).performClick();
        // 500 credited minus the 60 order gives 440; waiting for this exact text, double space
        // included, makes sure the profile shows the balance after both changes before History is
        // tapped.
        TestSupport.await(() -> "Wallet Balance  : ₹ 440".equals(text(main.findViewById(R.id.container), R.id.balance)));
        main.findViewById(R.id.history).performClick();
        // Read straight after the click with no wait, so the history link has to start its
        // activity during performClick.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletHistoryActivity.class.getName(), intent.getComponent().getClassName());
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.historyRecycler);
        // Two rows are expected: one credit and one debit.
        TestSupport.await(() -> list.getChildCount() == 2);

        // The debit from the later order is row 0 and the earlier credit row 1, so the list puts
        // the newest entry first.
        View debit = list.getChildAt(0), credit = list.getChildAt(1);
        assertTrue(text(debit, R.id.desc), text(debit, R.id.desc).startsWith("Paid for order"));
        assertEquals("- ₹60", text(debit, R.id.rs));
        assertEquals(history.getColor(R.color.cancel), ((TextView) debit.findViewById(R.id.rs)).getCurrentTextColor());
        // Each row shows the balance after its own entry: 440 after the debit, 500 after the
        // credit.
        assertEquals("Current Balance : ₹440", text(debit, R.id.current_balance));
        // Two digits, a dash, two digits, a dash, a four-digit year, then a space and further
        // text.
        assertTrue(text(debit, R.id.date), text(debit, R.id.date).matches("\\d\\d-\\d\\d-\\d{4} .+"));
        assertEquals("+ ₹500", text(credit, R.id.rs));
        assertEquals(history.getColor(R.color.colorAccent), ((TextView) credit.findViewById(R.id.rs)).getCurrentTextColor());
        assertEquals("Current Balance : ₹500", text(credit, R.id.current_balance));
        assertEquals(View.GONE, history.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void showsNoDataWhenTheWalletHasNoEntries() throws Exception {
        // The returned MainActivity is not used; the same sign-in stores KEY_ID, which the first
        // test reads back from preferences.
        TestSupport.signIn(server);
        // Built with no extras, unlike the Intent that the profile's history link starts.
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        TestSupport.await(() -> history.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.historyRecycler).getVisibility());
    }

}
