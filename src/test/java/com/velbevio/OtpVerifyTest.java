/*
 * Tests OtpVerifyActivity for a registration. setUp registers a number, has the server send an OTP
 * through the API, and opens the screen with type "registration" and that mobile number. Tests
 * advance the main looper to run the resend countdown, read the server's current code with
 * server.otp, and type codes through the package-visible confirm helper.
 */
package com.velbevio;

import static com.velbevio.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevio.credential.activities.OtpVerifyActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OtpVerifyTest {

    private ShopServer server;
    private OtpVerifyActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.register(server, "9876543210", "secret1");
        // The resend gives the server a current code for this number, which server.otp later
        // returns.
        ApiClient.getClient().create(ApiService.class).resendOTP("9876543210").execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpVerifyActivity.class)
                .putExtra("type", "registration").putExtra("mobile_number", "9876543210");
        screen = Robolectric.buildActivity(OtpVerifyActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resendWaitsForTheCountdownThenSendsAnotherOtpAndCountsAgain() {
        TextView resend = screen.findViewById(R.id.textReSend);
        TextView time = screen.findViewById(R.id.textTime);
        // After 30 seconds the countdown is still running, so resend is disabled and the time
        // reads 00:29 or 00:30 depending on the last tick. After 31 more, 61 in all, resend is
        // enabled and the time is blank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(resend.isEnabled());
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:(29|30)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        assertEquals("", time.getText().toString());

        // Resend sends a new OTP and disables itself again for a fresh countdown; confirming the
        // new code starts the next screen.
        resend.performClick();
        TestSupport.await(() -> "OTP sent to 9876543210".equals(toast()));
        assertFalse(resend.isEnabled());
        confirm(screen, server.otp("9876543210"));
        TestSupport.await(() -> shadowOf(screen).getNextStartedActivity() != null);
    }

    @Test
    public void confirmNeedsAllFourDigitsAndAWrongCodeShowsTheMessage() {
        // An empty code flags the first box; three digits flag the fourth.
        confirm(screen, "");
        assertEquals("Required", String.valueOf(((EditText) screen.findViewById(R.id.c1)).getError()));
        confirm(screen, "123");
        assertEquals("Required", String.valueOf(((EditText) screen.findViewById(R.id.c4)).getError()));

        String code = server.otp("9876543210");
        // The wrong code is chosen to differ from the server's: 4321 when the real code is 1234,
        // otherwise 1234. It shows Invalid OTP and leaves the screen open with nothing started.
        confirm(screen, code.equals("1234") ? "4321" : "1234");
        TestSupport.await(() -> "Invalid OTP".equals(toast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** Types the code into the four boxes (fewer digits leave the last boxes empty) and taps Confirm. */
    static void confirm(OtpVerifyActivity screen, String code) {
        // Box i gets the single character at index i. With "123" the fourth box is set empty, and
        // characters past the fourth are ignored.
        int[] boxes = {R.id.c1, R.id.c2, R.id.c3, R.id.c4};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        TestSupport.click(screen.findViewById(android.R.id.content), "Confirm");
    }
}
