package com.velbevio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop server's stand-in for a test and lets the main looper run until a screen has its answer. */
public final class TestSupport {

    private TestSupport() {
    }

    public static ShopServer startServer() {
        ShopServer server = ShopServer.start(0);
        System.setProperty("api.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
