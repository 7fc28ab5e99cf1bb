/*
 * Tests how the app's Firebase messaging service turns data messages into notifications and
 * handles new tokens, against a ShopServer started per test. Most tests call onMessageReceived on
 * the service built in setUp and read what was posted through the shadow NotificationManager. The
 * order test instead delivers the message as a broadcast, catches the service start that
 * Robolectric records, and runs that service itself. Each notification's content intent is read
 * back from its PendingIntent to see which screen a tap opens. The token test reads the static
 * ConstantsUtils.FIREBASE_TOKEN and the token the server holds for the signed-in mobile.
 */
package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.velbevio.firebase.MyFirebaseMessagingService;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.NotificationActivity;
import com.velbevio.utilities.ConstantsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ShopServer server;
    /**
     * The service is built and created for each test without a start command, so its callbacks can
     * be called directly.
     */
    private MyFirebaseMessagingService service;
    /**
     * This is the application's manager, whose shadow lists each notification posted during the
     * test.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOrderMessageOpensMainOnTheOrdersTab() throws Exception {
        TestSupport.signIn(server);
        // As the device delivers a high-priority message: a broadcast to the manifest's receiver, which starts the service.
        Application app = RuntimeEnvironment.getApplication();
        // The ordered broadcast is sent without a permission; its extras become the message data,
        // and notiType order selects the order notification.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("notiType", "order")
                .putExtra("title", "Order picked").putExtra("order_id", "17"), null);
        // A one-slot array lets the lambda store the started intent, since a lambda can capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        // Robolectric records a started service without running it, so the test polls for that
        // record.
        TestSupport.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(MyFirebaseMessagingService.class.getName(), started[0].getComponent().getClassName());
        // A second service instance runs the recorded intent, with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, started[0]).create().startCommand(0, 1);
        TestSupport.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification posted = only();
        assertEquals("Order picked", posted.extras.getString(Notification.EXTRA_TITLE));
        // The body is built from the order id: 17 becomes Order Id : 17.
        assertEquals("Order Id : 17", posted.extras.getString(Notification.EXTRA_TEXT));

        // The pending intent's saved intent is what a tap on the notification would start.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Main opened from that intent shows the orders fragment, found by its tag, with My Orders
        // in the header.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ConstantsUtils.FRAGMENT_TAG_ORDER) != null);
        TextSwitcher header = main.findViewById(R.id.textHeaderSwitcher);
        assertEquals("My Orders", ((TextView) header.getCurrentView()).getText().toString());
    }

    @Test
    public void aGeneralMessageShowsItsTextAndOpensNotifications() {
        // A general message uses its text field as the body, where the order message builds its
        // own text.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("notiType", "general")
                .addData("title", "Fresh mangoes").addData("text", "Alphonso mangoes are in").build());
        Notification posted = only();
        assertEquals("Fresh mangoes", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Alphonso mangoes are in", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutNotiTypePostsNothing() {
        // A title and text alone are not enough: without notiType, nothing is posted.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Hello").addData("text", "Hi").build());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aNewTokenIsKeptAndSentWhenSignedIn() throws Exception {
        // The token is kept in the static field even while signed out.
        service.onNewToken("first-token");
        assertEquals("first-token", ConstantsUtils.FIREBASE_TOKEN);
        TestSupport.signIn(server);
        // After sign-in the server holds test-token for this mobile, not first-token.
        TestSupport.await(() -> "test-token".equals(server.deviceToken("9876543210")));
        service.onNewToken("new-token");
        assertEquals("new-token", ConstantsUtils.FIREBASE_TOKEN);
        // A new token arriving while signed in is both kept and sent, replacing the server's entry
        // for the mobile.
        TestSupport.await(() -> "new-token".equals(server.deviceToken("9876543210")));
    }

    private Notification only() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Exactly one notification must have been posted; none or several fail here.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
