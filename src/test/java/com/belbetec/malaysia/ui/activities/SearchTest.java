/*
 * Tests SearchActivity, which filters the newspapers MainActivity stored from the test feed, and
 * SearchAllNewspapers, which asks the feed server. SearchActivity is built from the intent Main's
 * search menu item starts, and only after all 5 feed rows are stored. SearchAllNewspapers has its
 * searchUrl replaced after setup, so every later search goes to the test server or to a closed
 * port. Each test checks the listed titles, what a tap or long press does, and the toast shown
 * when nothing matches.
 */
package com.belbetec.malaysia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.newsdb.NewsDbHelper;

import com.belbetec.malaysia.AppTestSupport;
import com.belbetec.newsalbania.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** SearchActivity (saved newspapers) and SearchAllNewspapers (the feed server's search). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Main's start stores the feed; its search menu item gives the intent for SearchActivity. */
    @Test
    public void searchSavedListsMatchesOpensReaderAndReportsNoMatch() throws Exception {
        AppTestSupport.startFeed();
        MainActivity main = MainActivityTest.start();
        // The feed is stored in the background, so the test idles until mylist_data holds all 5
        // rows.
        AppTestSupport.idleUntil(() -> MainActivityTest.count("SELECT COUNT(*) FROM mylist_data") == 5);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // "an" matches two stored titles, listed in this order.
        search.searchView.setQuery("an", false);
        assertEquals(Arrays.asList("Panorama", "Albanian Daily News"), MainActivityTest.rows(search.resultsRecyclerView));
        MainActivityTest.row(search.resultsRecyclerView, 0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("paperID", 0));
        assertEquals("http://panorama.example.org/", open.getStringExtra("URL"));
        assertEquals("Panorama", open.getStringExtra("PaperTitle"));
        // COUNT is a column here; opening Panorama raised its row's value to 1.
        assertEquals(1, MainActivityTest.count("SELECT COUNT FROM mylist_data WHERE NEWSPAPERID = 3"));

        search.searchView.setQuery("zzz", false);
        assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
        // With no match, the results list is hidden as well as toasted.
        assertEquals(View.GONE, search.resultsRecyclerView.getVisibility());
    }

    static SearchAllNewspapers searchAll(String searchUrl) {
        SearchAllNewspapers activity = Robolectric.buildActivity(SearchAllNewspapers.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchAllNewspapers.class)).setup().get();
        // Set after setup, so only searches submitted later use this URL.
        activity.searchUrl = searchUrl;
        return activity;
    }

    /** Search all: submit lists the server's answer; long press adds, then removes. */
    @Test
    public void searchAllListsServerResultsAndLongPressTogglesFavorite() throws Exception {
        SearchAllNewspapers all = searchAll(AppTestSupport.startFeed() + "searchNewspaper.php?keyword=");
        all.searchView.setQuery("star", true);
        assertEquals(Arrays.asList("The Star"), MainActivityTest.rows(all.recyclerView));

        // A long press on a paper not yet in favourites offers to add it.
        MainActivityTest.row(all.recyclerView, 0).performLongClick();
        AlertDialog add = MainActivityTest.dialog();
        assertEquals("Add 'The Star' to Favorites", MainActivityTest.title(add).trim());
        MainActivityTest.press(add, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, MainActivityTest.count("SELECT COUNT(*) FROM myfavorites WHERE NEWSPAPERID = 6"
                + " AND URL = 'http://the-star.example.org/'"));

        // The second long press sees the paper is already a favourite and offers removal, which
        // empties myfavorites.
        MainActivityTest.row(all.recyclerView, 0).performLongClick();
        AlertDialog remove = MainActivityTest.dialog();
        assertTrue(MainActivityTest.title(remove).contains("already in favorites"));
        MainActivityTest.press(remove, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, MainActivityTest.count("SELECT COUNT(*) FROM myfavorites"));
    }

    @Test
    public void searchAllNoMatchOrUnreachableServerShowsNoResult() throws Exception {
        String base = AppTestSupport.startFeed();
        // Both a server reply with no match and an unreachable server must end in the same toast
        // and an empty list.
        for (String url : new String[] {base + "searchNewspaper.php?keyword=", MainActivityTest.closedPortUrl() + "&k="}) {
            SearchAllNewspapers all = searchAll(url);
            // Clearing earlier toasts makes idleUntil wait for the toast from this pass.
            ShadowToast.reset();
            all.searchView.setQuery("zzz", true);
            AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No result found", ShadowToast.getTextOfLatestToast());
            assertTrue(all.recyclerView.getAdapter() == null || all.recyclerView.getAdapter().getItemCount() == 0);
        }
    }
}
