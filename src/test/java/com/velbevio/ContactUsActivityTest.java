/*
 * Opens the contact screen from home's drawer against a local shop server and checks that it shows
 * the server's mobile number and email. setUp starts a server before the test and tearDown stops
 * it. The test taps the drawer entry, checks that the started intent targets ContactUsActivity,
 * and builds that activity from the same intent.
 */
package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velbevio.home.activities.ContactUsActivity;
import com.velbevio.home.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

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
    public void theDrawerOpensTheServersMobileAndEmail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_contact_us).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), intent.getComponent().getClassName());
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        TextView mobile = contact.findViewById(R.id.textCall);
        // The number is filled in after setup, so the test waits for non-empty text before
        // comparing; checking right away could read an empty field.
        TestSupport.await(() -> mobile.getText().length() > 0);
        assertEquals("5550100100", mobile.getText().toString());
        assertEquals("support@velbevio.example", ((TextView) contact.findViewById(R.id.textEmail)).getText().toString());
    }
}
