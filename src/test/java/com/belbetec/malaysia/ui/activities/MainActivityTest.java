/*
 * Robolectric tests of MainActivity started against the stub feed server or against unreachable
 * urls. They cover listing newspapers and storing them in mylist_data, server errors and a
 * malformed feed, ordering by openings on later starts, favorites by long press, the add-newspaper
 * popup, and the drawer's actions and back handling. Helpers wait on the main looper for lists and
 * dialogs, lay out the RecyclerView so view holders exist, and read counts straight from the app's
 * SQLite database through NewsDbHelper.
 */
package com.belbetec.malaysia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDbHelper;
import app.settings.ApiUrls;

import com.belbetec.malaysia.AppTestSupport;
import com.belbetec.newsalbania.R;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started with a launcher intent, as the system starts the app.
     */
    static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Waits for a non-empty list, lays it out and returns the row names. */
    static List<String> rows(RecyclerView rv) throws Exception {
        AppTestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Without a layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null below.
        AppTestSupport.layOut(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.newspaper_name)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The newest showing androidx AlertDialog (the consent form, a plain dialog, may come later). */
    static AlertDialog dialog() throws Exception {
        // A one-element array because the lambda can only capture effectively final locals but
        // must hand back what it finds.
        AlertDialog[] found = new AlertDialog[1];
        AppTestSupport.idleUntil(() -> {
            // The last showing AlertDialog in shown order wins, so a newer dialog takes precedence
            // over older ones still open.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Lets the button's listeners and their follow-up posts run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(AlertDialog d) {
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static int count(String sql) {
        // The query must yield at least one row; the int in its first column is returned, whether
        // a COUNT(*) or a plain column value.
        Cursor c = new NewsDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it, as a user does. */
    static void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the paused clock past the long-press timeout lets the view's pending
        // long-press check fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String closedPortUrl() throws Exception {
        // Port 0 makes the system pick a free port, which is closed again on return, so the url
        // points at a port with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/main.php?country=albania";
        }
    }

    @Test
    public void firstStartListsFeedNewspapersAndStoresThem() throws Exception {
        AppTestSupport.startFeed();
        MainActivity main = start();
        assertEquals(Arrays.asList("Gazeta Shqiptare", "Koha Jone", "Panorama", "Shekulli", "Albanian Daily News"),
                rows(main.recyclerView));
        // Rows are stored apart from the list appearing, so the count is polled until all five are
        // in.
        AppTestSupport.idleUntil(() -> count("SELECT COUNT(*) FROM mylist_data") == 5);
        assertEquals(1, count("SELECT COUNT(*) FROM mylist_data WHERE NEWSPAPERID = 3 AND NEWSPAPERNAME = 'Panorama'"));
    }

    /** Empty feed on a first start, unreachable feed on a later start with an empty table. */
    @Test
    public void emptyOrUnreachableFeedShowsServerError() throws Exception {
        String base = AppTestSupport.startFeed();
        // The first url asks the stub server for a country with no newspapers; the second reaches
        // no server at all. Both must end in the same Server Error dialog.
        for (String url : new String[] {base + "main.php?country=nowhere", closedPortUrl()}) {
            ApiUrls.newsUrl = url;
            MainActivity main = start();
            AlertDialog d = dialog();
            assertEquals("Server Error", title(d));
            assertEquals("Retry", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // Negative is the non-retry answer: it finishes the screen, and nothing has been
            // stored.
            press(d, DialogInterface.BUTTON_NEGATIVE);
            assertTrue(main.isFinishing());
            assertEquals(0, count("SELECT COUNT(*) FROM mylist_data"));
        }
    }

    @Test
    public void feedItemMissingAFieldClosesTheLoadingDialog() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", e -> {
            // A newspaper item with only an id lacks the other fields, which must send the
            // activity down its failure path with a toast.
            byte[] body = "{\"newspapers\":[{\"id\":1}]}".getBytes(StandardCharsets.UTF_8);
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        server.start();
        ApiUrls.newsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/main.php?country=albania";
        MainActivity main = start();
        // Polled until the failure path closes the loading dialog; the toast is checked after
        // that.
        AppTestSupport.idleUntil(() -> !main.loadingDialog.isShowing());
        server.stop(0);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        ProgressDialog earlier = main.loadingDialog;
        earlier.show();
        // showLoadingDialog must dismiss a loading dialog that is still showing before it creates
        // a new one.
        main.showLoadingDialog(); // a second loading dialog replaces the first
        assertFalse(earlier.isShowing());
    }

    /** Later starts read the table, most opened first; a tap counts and opens. */
    @Test
    public void laterStartListsDatabaseMostOpenedFirstAndTapOpensReader() throws Exception {
        AppTestSupport.startFeed();
        MainActivity first = start();
        rows(first.recyclerView);
        AppTestSupport.idleUntil(() -> count("SELECT COUNT(*) FROM mylist_data") == 5);
        // From here on any fetch fails, so the later start's rows can only come from the table
        // filled by the first start.
        ApiUrls.newsUrl = closedPortUrl();

        MainActivity later = start();
        List<String> names = rows(later.recyclerView);
        // With no openings yet, the order differs from the feed's: Albanian Daily News comes first
        // and the rest follow in name order.
        assertEquals(Arrays.asList("Albanian Daily News", "Gazeta Shqiptare", "Koha Jone", "Panorama", "Shekulli"), names);
        // Row 3 is Panorama. The tap must start UrlLoader with its id, url and title and raise its
        // open count to one.
        row(later.recyclerView, 3).performClick();
        Intent open = shadowOf(later).getNextStartedActivity();
        assertEquals(UrlLoader.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("paperID", 0));
        assertEquals("http://panorama.example.org/", open.getStringExtra("URL"));
        assertEquals("Panorama", open.getStringExtra("PaperTitle"));
        // COUNT here is a column of mylist_data that holds openings, not the SQL aggregate.
        assertEquals(1, count("SELECT COUNT FROM mylist_data WHERE NEWSPAPERID = 3"));

        // A fresh start puts the once-opened Panorama ahead of the others.
        assertEquals("Panorama", rows(start().recyclerView).get(0));
    }

    @Test
    public void longPressAddsThenRemovesFavorite() throws Exception {
        AppTestSupport.startFeed();
        MainActivity main = start();
        rows(main.recyclerView);
        // Row 1 is Koha Jone, whose id 2 is checked in the favorites table below.
        longPress(row(main.recyclerView, 1));
        assertNull("a long press opens no reader", shadowOf(main).getNextStartedActivity());
        AlertDialog add = dialog();
        assertEquals("Add 'Koha Jone' to favorites", title(add).trim());
        press(add, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count("SELECT COUNT(*) FROM myfavorites WHERE NEWSPAPERID = 2"));

        // The plain performLongClick is enough for the second round; the touch path was already
        // covered above.
        row(main.recyclerView, 1).performLongClick();
        AlertDialog remove = dialog();
        assertTrue(title(remove).contains("Is already in favorite"));
        press(remove, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count("SELECT COUNT(*) FROM myfavorites"));
    }

    @Test
    public void addNewspaperPopupRefusesEmptyFieldsAndListedNameAndStoresNewOne() throws Exception {
        AppTestSupport.startFeed();
        MainActivity main = start();
        AppTestSupport.idleUntil(() -> count("SELECT COUNT(*) FROM mylist_data") == 5);
        // Each case holds a name, a url, and the expected toast, or null where a field error is
        // expected instead. Empty name and empty url are refused on their fields, and a listed
        // name is refused by toast. Only the last case is stored.
        String[][] cases = {{"", "http://x.example.org/", null}, {"Top Channel", "", null},
                {"Shekulli", "http://s.example.org/", "This newspaper is already in you list."},
                {"Top Channel", "http://top-channel.example.org/", "Newspaper added!"}};
        for (String[] c : cases) {
            main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_newspaper));
            EditText name = main.addNewspaperDialog.findViewById(R.id.et_newspaper_name);
            EditText url = main.addNewspaperDialog.findViewById(R.id.et_newspaper_url);
            name.setText(c[0]);
            url.setText(c[1]);
            main.addNewspaperDialog.findViewById(R.id.btn_add_newspaper).performClick();
            if (c[2] == null) {
                // The error belongs on whichever field was left empty: the name when it is blank,
                // otherwise the url.
                assertTrue((c[0].isEmpty() ? name : url).getError() != null);
            } else {
                assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            }
            // The popup stays open after field errors and after a duplicate name, and closes only
            // once a newspaper is added.
            assertEquals(c[2] == null || c[2].startsWith("This"), main.addNewspaperDialog.isShowing());
        }
        assertEquals(6, count("SELECT COUNT(*) FROM mylist_data"));
        // count reads the first column of the first row, so here it returns the new row's
        // NEWSPAPERID.
        assertEquals("one above the feed's ids", 6, count("SELECT NEWSPAPERID FROM mylist_data"
                + " WHERE NEWSPAPERNAME = 'Top Channel' AND URL = 'http://top-channel.example.org/'"));
    }

    @Test
    public void drawerItemsOpenTheirScreensShareRateAndBackClosesDrawerFirst() throws Exception {
        AppTestSupport.startFeed();
        // Presets pref_previously_started so this start runs as a later start; the closed-port url
        // then keeps the feed out.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_previously_started", true).commit();
        ApiUrls.newsUrl = closedPortUrl();
        MainActivity main = start();
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] ids = {R.id.nav_bookmarks, R.id.nav_favorites, R.id.nav_search_all, R.id.nav_history,
                R.id.nav_privacy_policy, R.id.nav_settings};
        Class<?>[] screens = {BookmarksActivity.class, FavoritesActivity.class, SearchAllNewspapers.class,
                HistoryActivity.class, PrivacyPolicy.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // getNextStartedActivity takes one intent per call, so each check sees only the screen
            // started by the item just chosen.
            nav.getMenu().performIdentifierAction(ids[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                + main.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With activity checking on, starting an intent that nothing resolves would fail.
        // Registering a browser for the store url lets rate-us start it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        nav.getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        for (int k = 0; k < 20; k++) { // the close animation advances on each frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll steps the drawer's settling. Together with idleFor advancing the
            // clock, twenty 50 ms steps cover the close.
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; the second one finishes the activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // A fresh activity is needed, since main is already finishing.
        MainActivity other = start();
        ((NavigationView) other.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isDestroyed() && other.isChangingConfigurations()); // home recreates the screen
    }
}
