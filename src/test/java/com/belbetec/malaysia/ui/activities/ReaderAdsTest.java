/*
 * Robolectric tests that open each reader screen, let the main looper run so its ads load, and
 * check that both banner containers hold a BannerView as their first child. Pressing back must
 * then leave the screen open while the interstitial dialog shows, and the screen finishes only
 * after that dialog is dismissed and the looper runs again. backThroughInterstitial carries this
 * shared sequence. The NewsUrlLoader test also checks that closing starts MainActivity, and that
 * the home (up) item takes the same path and starts it exactly once.
 */
package com.belbetec.malaysia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.belbetec.newsalbania.R;
import com.smaato.sdk.banner.widget.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The readers' ads: both banners placed, and back (or up) with a loaded interstitial shows it first. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdsTest {

    /** Lets the ads load, checks the banners, presses back and closes the shown interstitial. */
    private static void backThroughInterstitial(Activity reader, int top, int bottom) {
        // Runs the tasks that setup posted to the main looper, so the banners and interstitial
        // have loaded before the containers are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (int container : new int[]{top, bottom}) {
            ViewGroup group = reader.findViewById(container);
            assertTrue(group.getChildAt(0) instanceof BannerView);
        }
        // While a loaded interstitial is pending, back shows it instead of finishing, which is why
        // isFinishing is still false here.
        reader.onBackPressed();
        assertFalse(reader.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing only queues the close handling; idling lets it run, and that is what finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void urlLoaderShowsTheInterstitialOnBackAndEndsWhenItCloses() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("paperID", 3)
                .putExtra("URL", "http://panorama.example.org/").putExtra("PaperTitle", "Panorama");
        UrlLoader reader = Robolectric.buildActivity(UrlLoader.class, intent).setup().get();
        backThroughInterstitial(reader, R.id.news_loader_top_banner_ad_container, R.id.news_loader_bottom_banner_ad_container);
    }

    @Test
    public void newsUrlLoaderShowsTheInterstitialOnBackAndReturnsToMain() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("news_url", "http://koha-jone.example.org/")
                .putExtra("news_title", "News");
        NewsUrlLoader reader = Robolectric.buildActivity(NewsUrlLoader.class, intent).setup().get();
        backThroughInterstitial(reader, R.id.news_url_loader_top_banner_ad_container, R.id.news_url_loader_bottom_banner_ad_container);
        assertEquals(MainActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen, built from the same intent, checks the up path separately from back.
        NewsUrlLoader up = Robolectric.buildActivity(NewsUrlLoader.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(up.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes each started intent, so a null second read proves
        // MainActivity was started only once.
        assertNull("Main starts once", shadowOf(up).getNextStartedActivity());
    }
}
