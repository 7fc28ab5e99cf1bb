package com.velbevio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.PicassoProvider;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.ConstantsUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop server's stand-in for a test and lets the main looper run until a screen has its answer. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server and the manifest's content providers, which Robolectric leaves to the test. */
    public static ShopServer startServer() {
        // Picasso takes its context from this provider, which Robolectric does not create by
        // itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Port 0 takes any free port.
        ShopServer server = ShopServer.start(0);
        System.setProperty("api.url", server.url());
        return server;
    }

    /** Registers the user with the server and verifies the OTP, as the sign-up and OTP screens do. */
    public static void register(ShopServer server, String mobile, String password) throws IOException {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("whatsapp_number", mobile);
        params.put("password", password);
        params.put("first_name", "Asha");
        params.put("last_name", "Rao");
        params.put("email", "asha@example.com");
        params.put("area", "1");
        params.put("referal_code", "");
        params.put("sector", "");
        api.register(params).execute();
        api.verifyOtp(mobile, server.otp(mobile), "registration").execute();
    }

    /** Registers a user and signs in through the sign-in screen; returns the MainActivity it opens. */
    public static MainActivity signIn(ShopServer server) throws IOException {
        register(server, "9876543210", "secret1");
        // Set before the screen is built.
        ConstantsUtils.FIREBASE_TOKEN = "test-token";
        Activity credential = Robolectric.buildActivity(CredentialActivity.class).setup().get();
        await(() -> credential.findViewById(R.id.editMobile) != null);
        ((EditText) credential.findViewById(R.id.editMobile)).setText("9876543210");
        ((EditText) credential.findViewById(R.id.editPassword)).setText("secret1");
        click(credential.findViewById(android.R.id.content), "Sign In");
        // Sign-in either starts the next screen or finishes; either ends the wait.
        await(() -> shadowOf(credential).getNextStartedActivity() != null || credential.isFinishing());
        // Built fresh, not from the started intent, so it gets no extras from sign-in.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the clickable text view under root that shows exactly this text, as a tap on it would. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no clickable \"" + text + "\" on the screen");
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares only the characters, so styled text still matches; the search is
        // depth first and the first match in child order wins.
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the app's last toast, or null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the app's own toast layout; a toast without R.id.text_toast in its view would fail
        // here.
        return toast == null ? null : text(toast.getView(), R.id.text_toast);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A request's form fields, given as key, value, key, value... */
    public static HashMap<String, String> map(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // An odd number of arguments throws on the last key; a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Runs the main looper until the condition holds with no request to the server still running
     * (screens that fetch twice must have both answers), moving the clock on 100 ms a step so that
     * delayed work (Picasso's batches, timers) comes due; fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        Dispatcher requests = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Read before the looper runs, so a response that lands during this pass gets one more
            // pass before the condition is trusted.
            boolean quiet = requests.runningCallsCount() == 0;
            // Each pass moves the looper clock on 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (quiet && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                // Gives the OkHttp threads time to answer between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
