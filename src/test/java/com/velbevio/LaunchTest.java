/*
 * Launches the app through AppRun with a local shop server running and checks that home's category
 * list shows Vegetables and Fruits from the server. The finally block stops the server even when
 * launch or the check fails.
 */
package com.velbevio;

import static org.junit.Assert.assertTrue;

import com.velbevio.home.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void theLauncherReachesHomeWithTheServersCategories() throws Exception {
        ShopServer server = TestSupport.startServer();
        try {
            MainActivity main = AppRun.launch(false);
            List<String> shown = AppRun.texts(main.findViewById(R.id.recycler_category));
            // The failure message is the full list of category texts shown.
            assertTrue(shown.toString(), shown.contains("Vegetables") && shown.contains("Fruits"));
        } finally {
            server.stop();
        }
    }
}
