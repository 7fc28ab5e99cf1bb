/*
 * Opens AboutUsActivity against the test server and checks that its text view fills with the about
 * text. The text loads asynchronously, so the test waits for any text and then asserts that it
 * names Velbevio, with the whole text as the failure message.
 */
package com.velbevio;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velbevio.home.activities.AboutUsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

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
    public void showsTheServersAboutText() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.text);
        TestSupport.await(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString(), text.getText().toString().contains("Velbevio"));
    }
}
