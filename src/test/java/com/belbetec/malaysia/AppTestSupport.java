package com.belbetec.malaysia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.settings.ApiUrls;

import feed.FeedServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the start: the feed server from stubs/ (started once) and a loop that
 * lets the main looper run while Volley and AsyncTask work on their own threads.
 */
public final class AppTestSupport {
    /**
     * Static, so one server serves every test in the JVM; startFeed is synchronized so only one
     * gets started.
     */
    private static FeedServer feed;

    /** Starts the feed server once and points ApiUrls.newsUrl at its main feed; returns its base url. */
    public static synchronized String startFeed() throws IOException {
        if (feed == null) {
            feed = FeedServer.start();
        }
        // Set on every call, not just the first, because tests point newsUrl elsewhere and later
        // tests expect the stub feed again.
        ApiUrls.newsUrl = feed.url() + "main.php?country=albania";
        return feed.url();
    }

    /** Measures and lays the view out on a 1080x1920 screen, so a list has its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Volley and AsyncTask post their results to the main looper, and idle() runs them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so work that arrives in the last pass
            // still counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // Real sleep on the wall clock gives the background threads time; it does not move the
            // looper's clock.
            Thread.sleep(10);
        }
    }
}
