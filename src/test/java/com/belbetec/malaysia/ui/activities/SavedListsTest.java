/*
 * Tests for BookmarksActivity, HistoryActivity and FavoritesActivity, each seeded through
 * NewsDbHelper before it opens. They check list order (newest or most opened first), that a tap
 * starts UrlLoader with the row's URL, search filtering, single removal through a confirmation
 * dialog, and delete-all. The screen reloads itself after a confirmed deletion, so each test
 * replaces its reference with the resumed activity that confirm returns.
 */
package com.belbetec.malaysia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.newsdb.NewsDbHelper;

import com.belbetec.malaysia.AppTestSupport;
import com.belbetec.newsalbania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bookmarks, history and favourites, each started from its own intent. */
@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {
    final Context app = RuntimeEnvironment.getApplication();
    final NewsDbHelper db = new NewsDbHelper(app);

    <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** Answers "Yes" in the confirmation dialog the screen showed; returns the screen it reloads. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the reload run before the resumed activity is looked up;
        // this assumes exactly one activity is resumed.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    static int rows(ListView list) {
        // A list with no adapter set counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static String openedUrl(Activity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        // Checks that the target is UrlLoader before reading its URL; this read also consumes the
        // started intent.
        assertEquals(UrlLoader.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("URL");
    }

    @Test
    public void bookmarksListOpenSearchRemoveDeleteAll() {
        db.addBookmark("Budget passed", "http://a.example.org/1");
        db.addBookmark("Storm warning", "http://a.example.org/2");
        db.addBookmark("Budget talks", "http://a.example.org/3");
        BookmarksActivity a = open(BookmarksActivity.class);
        assertEquals(3, rows(a.listView));
        // Rows are newest first, so the third bookmark added sits at position 0, and position 1
        // below opens /2.
        assertEquals("Budget talks", a.listView.getAdapter().getItem(0));
        a.listView.performItemClick(null, 1, 1);
        assertEquals("http://a.example.org/2", openedUrl(a));

        a.searchView.setQuery("Budget", true);
        assertEquals(2, rows(a.listView));
        // Passing false for submit still filters, so the list follows the query text as it
        // changes.
        a.searchView.setQuery("Storm", false);
        assertEquals(1, rows(a.listView));
        a.listView.performItemClick(null, 0, 0);
        assertEquals("http://a.example.org/2", openedUrl(a));
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, null, 0, 0);
        a = confirm();
        assertEquals(2, rows(a.listView));
        // Per this assertion, searchBookmarks returns null when nothing matches.
        assertNull(db.searchBookmarks("Storm"));
        assertEquals(2, db.getBookmarks().getCount());
        a.searchView.setQuery("Nothing", true);
        assertEquals("No Result Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.listView.getCount());
        shadowOf(a).clickMenuItem(R.id.action_bookmarks_delete_all);
        a = confirm();
        assertEquals(0, rows(a.listView));
        assertEquals(0, db.getBookmarks().getCount());
        assertEquals("No bookmarks", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyKeepsNewest100_listOpenSearchRemoveClear() {
        // 101 entries plus the repeat of 99 make 102 rows; keeping the newest 100 drops /1 and /2.
        for (int i = 1; i <= 101; i++) {
            db.addHistory(i, "Page " + i, "http://h.example.org/" + i);
        }
        db.addHistory(99, "Page 99", "http://h.example.org/99b");
        assertEquals(0, db.findHistoryByUrl("http://h.example.org/2").getCount());
        HistoryActivity a = open(HistoryActivity.class);
        assertEquals(100, rows(a.listView));
        a.listView.performItemClick(null, 0, 0);
        // The last entry added, 99b, is newest and so comes first.
        assertEquals("http://h.example.org/99b", openedUrl(a));

        a.searchView.setQuery("Page 10", true);
        // "Page 10" matches Page 10, Page 100 and Page 101.
        assertEquals(3, rows(a.listView));
        a.searchView.setQuery("Page 99", false);
        assertEquals(2, rows(a.listView));
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, null, 0, 0);
        a = confirm(); // both rows of that title go, and the screen reloads
        // Removing by title deletes both "Page 99" rows, leaving 100 - 2 = 98.
        assertEquals(98, rows(a.listView));
        a.searchView.setQuery("Nothing", true);
        assertEquals("No Result Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.listView.getCount());

        shadowOf(a).clickMenuItem(R.id.action_clear_history);
        a = confirm();
        assertEquals(0, db.getHistory().getCount());
        assertEquals("No history found", ShadowToast.getTextOfLatestToast());
    }

    static View row(RecyclerView rv, int i) {
        AppTestSupport.layOut(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void favouritesMostOpenedFirst_tapCountsAndOpens_removeAndRemoveAll() {
        db.addFavorite(1, "Gazeta Shqiptare", "http://gazeta-shqiptare.example.org/");
        db.addFavorite(3, "Panorama", "http://panorama.example.org/");
        // Raising Panorama's open count puts it ahead of Gazeta, whose favourite is shown at index
        // 1.
        db.incrementFavoriteCount(3);
        FavoritesActivity a = open(FavoritesActivity.class);
        assertEquals("Panorama", a.favorites.get(0).getName());
        row(a.recyclerView, 1).performClick();
        // peek leaves the intent queued, so openedUrl can still consume and check it.
        Intent started = shadowOf(a).peekNextStartedActivity();
        assertEquals(1, started.getIntExtra("paperID", 0));
        assertEquals("http://gazeta-shqiptare.example.org/", openedUrl(a));
        Cursor gazeta = db.findFavorite(1);
        gazeta.moveToFirst();
        // Column 4 is the open count, which this tap raised from 0 to 1.
        assertEquals(1, gazeta.getInt(4));

        // Row 0 is Panorama, the most opened, so its favourite (ID 3) is removed.
        row(a.recyclerView, 0).performLongClick();
        a = confirm();
        assertEquals(1, a.favorites.size());
        assertEquals(0, db.findFavorite(3).getCount());
        shadowOf(a).clickMenuItem(R.id.action_favorite_remove_all);
        a = confirm();
        assertEquals(0, db.getFavorites().getCount());
        assertEquals("No Favorites.", ShadowToast.getTextOfLatestToast());
    }
}
