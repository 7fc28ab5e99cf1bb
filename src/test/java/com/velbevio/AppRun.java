/*
 * Runs the app from its manifest launcher against a local shop server. launch steps the launcher's
 * countdown by moving the main looper's clock forward one second at a time until the launcher
 * starts the next screen. It then builds MainActivity from that intent and waits until both its
 * category list and its product list have items. texts collects a view tree's visible text, both
 * for printing here and for row assertions in the other tests.
 */
package com.velbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevio.home.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shop.ShopServer;

/**
 * The README's start command: starts the shop server's stand-in, then the app from the launcher
 * that the manifest names, and prints what the screens show until the home screen has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        ShopServer server = TestSupport.startServer();
        try {
            // true prints each screen; the finally stops the server even when launch throws.
            launch(true);
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher activity, lets its countdown run out and returns the MainActivity it opens. */
    static MainActivity launch(boolean print) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity ad = Robolectric.buildActivity(start, launcher).setup().get();
        TextView countdown = ad.findViewById(R.id.text_time);
        // Waits for the countdown's first text so the first printout shows it.
        TestSupport.await(() -> countdown.getText().length() > 0);
        show(print, ad);
        Intent next;
        // getNextStartedActivity returns null until the launcher starts a screen; each pass moves
        // the main looper's clock on one second, running delayed work due by then, and prints the
        // screen again.
        while ((next = shadowOf(ad).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(print, ad);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerViewReady categories = new RecyclerViewReady(main, R.id.recycler_category);
        RecyclerViewReady products = new RecyclerViewReady(main, R.id.recycler_product_home);
        // Both lists load from the server, so the home screen counts as loaded only when each list
        // has at least one item.
        TestSupport.await(() -> categories.loaded() && products.loaded());
        show(print, main);
        return main;
    }

    private static void show(boolean print, Activity activity) {
        if (print) {
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
        }
    }

    /** The texts of the visible text views under view, in screen order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons are TextViews too, so their labels are included, and empty texts are skipped.
        // The walk is depth-first, so a parent's own text comes before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Looks the list up on each call because, when the wait starts, the list may not be in the
     * layout yet or may have no adapter.
     */
    private static final class RecyclerViewReady {
        private final Activity activity;
        private final int id;

        RecyclerViewReady(Activity activity, int id) {
            this.activity = activity;
            this.id = id;
        }

        boolean loaded() {
            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }
    }
}
