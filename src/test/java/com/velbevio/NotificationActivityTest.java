/*
 * Opens notifications from the drawer of a signed-in MainActivity and builds NotificationActivity
 * from the intent that tap started. It checks that the server's two notifications appear in order
 * with title, description and formatted date, and that the no-data view stays hidden.
 */
package com.velbevio;

import static com.velbevio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.NotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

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
    public void theDrawerOpensTheServersNotifications() throws Exception {
        MainActivity main = TestSupport.signIn(server);
        main.findViewById(R.id.layout_notification).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent because Robolectric records started
        // activities rather than launching them.
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView list = notifications.findViewById(R.id.notificationRecycler);
        TestSupport.await(() -> list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("Welcome to Velbevio", text(first, R.id.title));
        assertTrue(text(first, R.id.desc), text(first, R.id.desc).startsWith("Use WELCOME50"));
        // The date reads day-month-year with a 12-hour time.
        assertEquals("01-12-2024 09:00 AM", text(first, R.id.date));
        assertEquals("Basmati week", text(list.getChildAt(1), R.id.title));
        assertEquals(View.GONE, notifications.findViewById(R.id.no_data).getVisibility());
    }

}
