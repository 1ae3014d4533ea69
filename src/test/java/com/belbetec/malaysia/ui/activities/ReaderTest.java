/*
 * Drives UrlLoader and NewsUrlLoader through the WebChromeClient and WebViewClient the screens set
 * on their WebView, and checks the results in NewsDbHelper (history, bookmarks, favourites), in
 * PreferenceHelper (translate language) and in the intents the screens start. The show helper
 * replays a page load in the order a WebView reports it, and link builds the request a tapped link
 * produces. Where a test needs a translate language, it saves that language before building the
 * screen. Otherwise translate first opens a country picker, which pickCountry answers.
 */
package com.belbetec.malaysia.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDbHelper;
import app.settings.PreferenceHelper;

import com.belbetec.malaysia.AppTestSupport;
import com.belbetec.newsalbania.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two readers, with pages driven through the clients the screens set. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    static final String URL = "http://panorama.example.org/";
    static final String NEWS = "http://panorama.example.org/news/7";
    /**
     * Expected translate URLs are this prefix, then the language code, then "&u=", then the
     * encoded page URL.
     */
    static final String TR = "https://translate.google.com/translate?hl=&sl=auto&tl=";

    final Context app = RuntimeEnvironment.getApplication();
    final NewsDbHelper db = new NewsDbHelper(app);

    /** As MainActivity opens a newspaper. */
    UrlLoader reader() {
        Intent open = new Intent(app, UrlLoader.class)
                .putExtra("paperID", 3).putExtra("URL", URL).putExtra("PaperTitle", "Panorama");
        return Robolectric.buildActivity(UrlLoader.class, open).setup().get();
    }

    /** As a news push opens the news reader. */
    static Intent push() {
        return new Intent("com.belbetec.malaysia.OPEN_NEWS")
                .putExtra("news_url", NEWS).putExtra("news_title", "Budget passed");
    }

    NewsUrlLoader news() {
        return Robolectric.buildActivity(NewsUrlLoader.class, push()).setup().get();
    }

    /** What a WebView does for a page it shows: records it, reports progress, then the title. */
    static void show(WebView v, String url) {
        // Pushing the entry first makes getUrl return this page when the client callbacks read it;
        // the final progress of 100 then hides the progress bar.
        shadowOf(v).pushEntryToHistory(url);
        shadowOf(v).getWebChromeClient().onProgressChanged(v, 100);
        shadowOf(v).getWebChromeClient().onReceivedTitle(v, url);
    }

    static String loaded(WebView v) {
        return shadowOf(v).getLastLoadedUrl();
    }

    /** The request a WebView hands its client when a link is tapped. */
    static WebResourceRequest link(String url) {
        // Every method called on the proxy answers with the parsed Uri, so this request is usable
        // only where the client calls getUrl and nothing else.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
    }

    /** Picks a country in the country picker's dialog (the latest one), as a user does. */
    static void pickCountry(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(com.hbb20.R.id.editText_search)).setText(name);
        RecyclerView rv = d.findViewById(com.hbb20.R.id.recycler_countryDialog);
        // The RecyclerView must be laid out before view holders exist for
        // findViewHolderForAdapterPosition to return one.
        AppTestSupport.layOut(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    static Intent chosen(Activity a) {
        // Share and report start a chooser, and the real intent travels inside it as EXTRA_INTENT.
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void readerRecordsHistoryBookmarksFavouritesTranslatesShares() {
        // A saved language lets translate load at once, without the country dialog.
        PreferenceHelper.saveLanguage(app, "France", "fr", true);
        UrlLoader a = reader();
        WebView v = a.webView;
        assertEquals(URL, loaded(v));
        shadowOf(v).getWebChromeClient().onProgressChanged(v, 40);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        show(v, URL);
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        // Showing the same URL a second time still leaves one history row, so repeats are not
        // recorded twice.
        show(v, URL);
        assertEquals(1, db.findHistoryByUrl(URL).getCount());

        a.fabBookmark.performClick();
        assertEquals(1, db.findBookmarkByUrl(URL).getCount());
        assertEquals(View.GONE, a.fabBookmark.getVisibility());
        show(v, URL);
        // Once the page is bookmarked, the bookmark button stays hidden when that page is shown
        // again.
        assertEquals(View.GONE, a.fabBookmark.getVisibility());

        a.fabFavorite.performClick();
        Cursor fav = db.findFavorite(3);
        assertTrue(fav.moveToFirst());
        // Column 2 of the favourite row holds the paper title passed in as PaperTitle.
        assertEquals("Panorama", fav.getString(2));
        assertEquals(View.GONE, a.fabFavorite.getVisibility());
        // A second tap adds no duplicate; it only toasts, and the favourites count stays at 1.
        a.fabFavorite.performClick();
        assertEquals("Already in favorite list.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getFavorites().getCount());

        // The client returns true and loads the link into the same WebView itself.
        assertTrue(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, link(NEWS)));
        assertEquals(NEWS, loaded(v));
        show(v, NEWS);
        assertEquals(2, db.getHistory().getCount());
        assertEquals(View.VISIBLE, a.fabBookmark.getVisibility());

        a.fabTranslate.performClick();
        // Translation targets the paper URL from the intent, not the news page that is currently
        // shown.
        assertEquals(TR + "fr&u=" + Uri.encode(URL), loaded(v));
        show(v, loaded(v));
        // Showing the translated page adds no history row.
        assertEquals(2, db.getHistory().getCount());

        a.fabShare.performClick();
        Intent share = chosen(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the translated URL, the page last loaded.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(TR + "fr&u=" + Uri.encode(URL)));
        a.fabReport.performClick();
        Intent mail = chosen(a);
        assertEquals("contact@example.com", mail.getData().getSchemeSpecificPart());
        // The report body is the paper title, a space, then the paper URL.
        assertEquals("Panorama " + URL, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void translateWithNoLanguagePicksCountryFirst() {
        UrlLoader a = reader();
        NewsUrlLoader n = news();
        a.fabTranslate.performClick();
        // With no language saved, translate loads nothing until a country is picked.
        assertEquals(URL, loaded(a.webView));
        pickCountry("Albania");
        assertEquals("Albania", PreferenceHelper.getLanguageName(app));
        assertEquals(TR + "al&u=" + Uri.encode(URL), loaded(a.webView));
        show(a.webView, loaded(a.webView));
        // Neither the original nor the translated page was recorded, because show ran only for the
        // translated page.
        assertEquals(0, db.getHistory().getCount());

        shadowOf(n).clickMenuItem(R.id.action_translate);
        pickCountry("Germany");
        assertEquals("de", PreferenceHelper.getLanguageCode(app));
        assertEquals(TR + "de&u=" + Uri.encode(NEWS), loaded(n.webView));
    }

    @Test
    public void backWalksWebHistoryThenLeaves_interstitialOnFirstThirdSixthOpening() {
        boolean[] asked = new boolean[6];
        UrlLoader second = null;
        for (int i = 0; i < 6; i++) {
            UrlLoader a = reader();
            // The interstitial is requested only on openings 1, 3 and 6, so the opening count
            // carries over between instances.
            asked[i] = a.interstitialAd != null;
            // The second opening is kept because it has no interstitial, so back acts on web
            // history and on finishing directly.
            second = i == 1 ? a : second;
        }
        assertArrayEquals(new boolean[] {true, false, true, false, false, true}, asked);
        show(second.webView, URL);
        show(second.webView, NEWS);
        // With two pages in history, back steps to the previous page instead of leaving.
        second.onBackPressed();
        assertEquals(URL, second.webView.getUrl());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void newsReaderBookmarksSharesAndTranslates() {
        // The push action resolves to NewsUrlLoader through the manifest.
        assertEquals(NewsUrlLoader.class.getName(),
                app.getPackageManager().resolveActivity(push(), 0).activityInfo.name);
        PreferenceHelper.saveLanguage(app, "France", "fr", true);
        NewsUrlLoader a = news();
        assertEquals(NEWS, loaded(a.webView));
        Menu m = a.toolbar.getMenu();
        m.performIdentifierAction(R.id.action_bookmark, 0);
        assertEquals(1, db.findBookmarkByUrl(NEWS).getCount());
        // Bookmarking hides the bookmark item, and removing the bookmark shows it again.
        assertFalse(m.findItem(R.id.action_bookmark).isVisible());
        m.performIdentifierAction(R.id.action_remove_bookmark, 0);
        assertEquals(0, db.getBookmarks().getCount());
        assertTrue(m.findItem(R.id.action_bookmark).isVisible());

        shadowOf(a).clickMenuItem(R.id.action_share_news);
        assertEquals(NEWS, chosen(a).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(a).clickMenuItem(R.id.action_translate);
        assertEquals(TR + "fr&u=" + Uri.encode(NEWS), loaded(a.webView));

        // With translate status on, a newly opened news reader starts directly on the translated
        // URL.
        PreferenceHelper.setTranslateStatus(app, true);
        assertEquals(TR + "fr&u=" + Uri.encode(NEWS), loaded(news().webView));
    }
}
