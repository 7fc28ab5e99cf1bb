/*
 * Drives the start advertisement screen against a test server whose advertisement the tests can
 * change, moving the main looper's clock by hand to step the countdown. The cases cover a still
 * image that counts down and opens home, a GIF and a video, a device without network, and three
 * failures: a wrong API path, an image that cannot be fetched once the server stops, and no server
 * at all. Every case ends with MainActivity started.
 */
package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;
import android.widget.TextView;

import com.velbevio.home.activities.MainActivity;
import com.velbevio.introduction.activities.AddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shop.ShopServer;

/** Start: the advertisement screen that the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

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
    public void showsTheAdCountsDownThenOpensHomeAndATapOpensItsUrl() {
        AddActivity ad = Robolectric.buildActivity(AddActivity.class).setup().get();
        TextView countdown = ad.findViewById(R.id.text_time);
        TestSupport.await(() -> countdown.getText().length() > 0);
        // The count is read back rather than assumed, so the later checks are relative to it; at
        // least 4 seconds must remain.
        int seconds = Integer.parseInt(countdown.getText().toString().replace("seconds remaining: ", ""));
        assertTrue(seconds >= 4);
        // A tap opens the advertisement file's URL as the started intent's data.
        ad.findViewById(R.id.image).performClick();
        assertEquals(server.url() + "images/advertisement.png", shadowOf(ad).getNextStartedActivity().getDataString());

        // With 5 shown, two seconds later the label reads 3 and nothing has been started yet.
        idle(2);
        assertEquals("seconds remaining: " + (seconds - 2), countdown.getText().toString());
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Three more seconds finish a count of up to five, after which home must open.
        idle(3);
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGifGoesThroughGlideAndOtherTypesPlayAsVideoBeforeCountingDown() {
        server.setAdvertisement("image", "advertisement.gif");
        AddActivity gif = Robolectric.buildActivity(AddActivity.class).setup().get();
        TextView gifCountdown = gif.findViewById(R.id.text_time);
        TestSupport.await(() -> gifCountdown.getText().length() > 0);
        // The tag under Glide's custom view target id shows that a Glide load was aimed at the
        // image view.
        assertNotNull(gif.findViewById(R.id.image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        server.setAdvertisement("video", "advertisement.mp4");
        AddActivity video = Robolectric.buildActivity(AddActivity.class).setup().get();
        VideoView videoView = video.findViewById(R.id.video);
        TestSupport.await(() -> videoView.getVisibility() == View.VISIBLE);
        assertEquals(server.url() + "images/advertisement.mp4", shadowOf(videoView).getVideoPath());
        TextView countdown = video.findViewById(R.id.text_time);
        // For a video, the countdown stays empty until the player reports that it is prepared.
        assertEquals("", countdown.getText().toString());
        // Robolectric does not prepare videos, so the test calls the prepared listener itself to
        // start the count.
        shadowOf(videoView).getOnPreparedListener().onPrepared(null);
        idle(1);
        assertTrue(countdown.getText().toString().startsWith("seconds remaining: "));
        idle(5);
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNoInternetToastAndOpensHome() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, CommonUtils.isInternetConnected returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AddActivity ad = Robolectric.buildActivity(AddActivity.class).setup().get();
        // The toast uses a custom view, so its text is read from that view's text_toast.
        assertEquals("No internet connection", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorStatusAnImageThatFailsToLoadOrNoServerStillOpensHome() {
        // The server does not serve this path, so the advertisement request gets an error status.
        System.setProperty("api.url", server.url() + "v0/");
        AddActivity notFound = Robolectric.buildActivity(AddActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), SignUpTest.next(notFound).getComponent().getClassName());

        System.setProperty("api.url", server.url());
        AddActivity noImage = Robolectric.buildActivity(AddActivity.class).create().get();
        SignInTest.answered();
        // Stopping the server after the answer arrives leaves the image URL it named unreachable.
        server.stop();
        assertEquals(MainActivity.class.getName(), SignUpTest.next(noImage).getComponent().getClassName());

        // With the server stopped, the advertisement request itself fails.
        AddActivity noServer = Robolectric.buildActivity(AddActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), SignUpTest.next(noServer).getComponent().getClassName());
    }

    private static void idle(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs the tasks that fall due,
        // so the countdown advances without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
