/*
 * Shows one newspaper page in an in-app web view and adds history, bookmark, favorite, translate,
 * report and share actions, plus banner and interstitial ads. onCreate wires everything in a fixed
 * order: it binds the views, starts the ads, and lets the launch counter decide on an
 * interstitial. Then the intent extras supply the URL and paper id that the web clients, the
 * database helper and the button handlers all read. Each received page title records history and
 * refreshes the bookmark button, while the flag set by translate() suppresses history and changes
 * back navigation. Back and up navigation go through the interstitial, whose dismiss callback
 * finishes the activity.
 */
package com.belbetec.malaysia.ui.activities;

import prinerel.sdk.PrineRelInterstitial;
import prinerel.sdk.PrineRelView;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.listener.PrineRelViewListener;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.newsdb.NewsDbHelper;
import app.settings.PreferenceHelper;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;
import com.belbetec.newsalbania.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.Locale;

public class UrlLoader extends AppCompatActivity {

    //widgets
    public Toolbar toolbar;
    public AdvancedWebView webView;
    public ProgressBar progressBar;
    public FloatingActionButton fabTranslate, fabShare, fabFavorite, fabBookmark, fabReport;
    public FloatingActionMenu fabMenu;
    public NestedScrollView scrollView;
    // variables
    public String url;
    public String paperTitle;
    public Context context;
    /**
     * translated becomes true once any page has been loaded through the translation service and is
     * never reset, so history recording stays off for the rest of this activity.
     */
    public boolean translateEnabled, autoTranslate, translated;

    public String countryName, countryCode;

    public PrineRelView bottomBannerAd, topBannerAd;
    public PrineRelInterstitial interstitialAd=null;
    /**
     * Persisted count of how many times this screen has been created, kept across app runs.
     */
    public int activityCount;
    public WebSettings webSettings;
    /**
     * Id of the newspaper passed in the intent; favorites are keyed by it, not by the page
     * currently shown.
     */
    public Integer paperId;
    public NewsDbHelper dbHelper;

    public FirebaseAnalytics mFirebaseAnalytics;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_url_loader);

        context = this;
        // Views must be bound before anything below runs, because the ad callbacks, web clients
        // and button handlers all read these fields.
        bindViews();

        translateEnabled = PreferenceHelper.getLanguageStatus(context);
        autoTranslate = PreferenceHelper.getTranslateStatus(context);
        translated = false;


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loadTopBanner();
        loadBottomBanner();

        activityCount = incrementActivityCounter();

        // The interstitial is prepared on the first opening and then on every third: counts 1, 3,
        // 6 and 9 load it, while 2, 4, 5 and 7 do not, and on those interstitialAd stays null.
        if (activityCount == 1 || (activityCount % 3) == 0) {
            loadInterstitial();
        }
        dbHelper = new NewsDbHelper(this);

        // Extras are read before the first load so that url and paperId are set when the page load
        // and the favorite lookup use them.
        readIntentExtras();
        setupToolbar();

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // progress runs from 0 to 100; at 100 the bar is hidden but keeps its space, while
                // LoaderWebViewClient hides it with GONE when the page finishes.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onReceivedTitle(WebView view, final String receivedTitle) {

                // Title and URL come from the web view itself, so after link clicks or a
                // translation they describe the current page rather than the URL from the intent.
                final String title = view.getTitle();
                final String url = view.getUrl();
                toolbar.setTitle(title);

                Cursor cursor = dbHelper.findHistoryByUrl(url);

                // A URL is stored in history only once and never while translated is set; since
                // the flag stays set, pages visited after a translation are not recorded either.
                if (!cursor.moveToNext() && !translated) { // insert to history table only if the page is not translated
                    dbHelper.addHistory(paperId, title, url);
                }
                cursor.close();

                // The button is shown again first because a previous page may have hidden it; the
                // lookup below hides it again when this URL is already bookmarked.
                if (fabBookmark.getVisibility() == View.GONE) {
                    fabBookmark.setVisibility(View.VISIBLE);
                }
                //Show the fabBookmark button only if the page isn't already bookmarked.

                Cursor cursorBookmark = dbHelper.findBookmarkByUrl(view.getUrl());

                if (cursorBookmark.moveToNext()) { // if it is in bookmark table
                    fabBookmark.setVisibility(View.GONE); // do not show fabBookmark button
                } else {

                    // The listener captures this title and URL, so a click bookmarks the page
                    // whose title arrived last; each new title replaces the listener.
                    fabBookmark.setOnClickListener(new View.OnClickListener() { // when clicking bookmark button
                        @Override
                        public void onClick(View v) {
                            final Bundle firebaseBundle = new Bundle();
                            mFirebaseAnalytics.logEvent("fab_bookmark_clicked", firebaseBundle);

                            // The title can be null while the page hasn't loaded; then only a
                            // toast is shown and nothing is stored.
                            if (title != null) {

                                bookmark(paperId, title, url); // insert

                                fabBookmark.setVisibility(View.GONE);

                            } else {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        "Please wait for the post to Load",
                                        Toast.LENGTH_SHORT
                                );
                                try {
                                    // Tinting the toast is best effort: getView() can return null
                                    // on newer platform versions, and any failure here leaves the
                                    // default look.
                                    toast.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                } catch (Throwable e) {

                                }

                                toast.show();
                            }

                            fabMenu.close(true);
                        }
                    });

                }
                cursorBookmark.close();

                super.onReceivedTitle(view, receivedTitle);
            }
        });

        webView.setWebViewClient(new LoaderWebViewClient());


        // With auto-translate on, the first load goes straight to the translated page instead of
        // the original URL.
        if (autoTranslate) {
            translate();
        } else {
            webView.loadUrl(url);
        }


        // Favorite state belongs to the newspaper, not the page, so it is checked once here by
        // paperId; once the favorite is added, the button stays hidden for the rest of this
        // screen.
        Cursor cursorFavorite = dbHelper.findFavorite(paperId);
        if (cursorFavorite.moveToNext()) {
            fabFavorite.setVisibility(View.GONE);
        }
        cursorFavorite.close();


        fabFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle firebaseBundle = new Bundle();
                mFirebaseAnalytics.logEvent("fab_favorite_clicked", firebaseBundle);


                // The lookup runs again on click because the row may have been added since the
                // screen was created.
                Cursor cursor = dbHelper.findFavorite(paperId);

                if (cursor.moveToNext()) {
                    Toast.makeText(UrlLoader.this, "Already in favorite list.", Toast.LENGTH_SHORT).show();
                } else {
                    if (dbHelper.addFavorite(paperId, paperTitle, url)) {
                        Toast.makeText(UrlLoader.this, paperTitle + " Added in favorites.", Toast.LENGTH_SHORT).show();
                        fabFavorite.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(UrlLoader.this, "Adding favorite failed", Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();
                fabMenu.close(true);
            }
        });

        fabTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle firebaseBundle = new Bundle();
                mFirebaseAnalytics.logEvent("fab_translate_clicked", firebaseBundle);

                translate();
                fabMenu.close(true);
            }
        });

        fabReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle firebaseBundle = new Bundle();
                mFirebaseAnalytics.logEvent("fab_report_clicked", firebaseBundle);

                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getString(R.string.email), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The report mail carries the URL from the intent, not the page currently shown.
                intent.putExtra(Intent.EXTRA_TEXT, paperTitle + " " + url);

                startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                fabMenu.close(true);
            }
        });

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle firebaseBundle = new Bundle();
                mFirebaseAnalytics.logEvent("fab_share_clicked", firebaseBundle);
                try {
                    // Share uses the web view's current URL, which may be a translated or linked
                    // page; any failure to start the chooser is ignored, and the menu is still
                    // closed.
                    String url = webView.getUrl();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this NEWS\n\n" + url + " \n\n");

                    startActivity(Intent.createChooser(share, "Share On:"));


                } catch (Exception e) {

                }
                fabMenu.close(true);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.urlloader_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both banners are created unconditionally in onCreate, so only the interstitial, which
        // exists just on selected openings, needs a null check.
        bottomBannerAd.destroy();
        topBannerAd.destroy();
        if (interstitialAd!=null)
            interstitialAd.destroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation shows the interstitial when one is ready but finishes the activity
            // either way in the same call.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
            this.finish();
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    //#################################################################################################
    //##############################       User defined Methods      ##################################
    //#################################################################################################


    public void bookmark(Integer paperId, String paperTitle, String url) {

        // paperId isn't passed to the database; the bookmark is stored by title and URL only.
        boolean result = dbHelper.addBookmark(paperTitle, url);

        if (result) {
            Toast.makeText(getApplicationContext(), "Bookmarked", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(UrlLoader.this, "Bookmarking Error.", Toast.LENGTH_SHORT).show();
        }
    }

    public final void bindViews() {
        scrollView = findViewById(R.id.nestedScrollView);
        toolbar = findViewById(R.id.news_loader_toolbar);
        fabMenu = findViewById(R.id.material_design_android_floating_action_menu);
        fabBookmark = findViewById(R.id.fab_bookmark_newspaper);
        fabFavorite = findViewById(R.id.fab_favorite_newspaper);
        fabTranslate = findViewById(R.id.fab_translate_newspaper);
        fabReport = findViewById(R.id.fab_report_newspaper);
        fabShare = findViewById(R.id.fab_share_newspaper);
        progressBar = findViewById(R.id.news_loader_progressBar);
        webView = findViewById(R.id.webview_post);
    }

    public int incrementActivityCounter() {

        // The counter lives in its own private preferences file, so it survives restarts; apply()
        // writes asynchronously, and the incremented value is returned directly rather than read
        // back.
        prefs = getSharedPreferences("ActivityCounter", Context.MODE_PRIVATE);
        editor = prefs.edit();

        int counter = prefs.getInt("counter", 0);
        counter++;
        editor.putInt("counter", counter);
        editor.apply();

        return counter;
    }

    public void readIntentExtras() {
        // getExtras() must not be null, so this screen has to be started with extras; a missing
        // paperID reads as 0, and a missing URL or title reads as null.
        paperId = getIntent().getExtras().getInt("paperID");
        url = getIntent().getExtras().getString("URL");
        paperTitle = getIntent().getExtras().getString("PaperTitle");
    }

    public final void loadInterstitial() {

        // The interstitial object is created at most once per activity; later calls only refresh
        // its ad.
        if (interstitialAd == null) {
            PrineRelAdListener interstitialListener = new PrineRelAdListener() {
                @Override
                public void onReady(String network, int priority) {
                }

                @Override
                public void onFail(int priority) {
                }

                @Override
                public void onClicked(String network) {
                }

                @Override
                public void onShown(String network) {
                }

                @Override
                public void onDismiss(String network) {
                    // Dismissing the interstitial is what closes the screen after onBackPressed
                    // showed it, since that path does not finish on its own.
                    finish();
                    UrlLoader.super.onBackPressed();
                }

                @Override
                public void onComplete(String network) {
                }

                @Override
                public void onStatusChanged(int status) {
                }
            };


            interstitialAd = new PrineRelInterstitial(this, getString(R.string.prinerel_interstitial), interstitialListener);
        }

        interstitialAd.refreshAd(false);

    }

    public final void loadTopBanner() {
        topBannerAd = new PrineRelView(this, getString(R.string.prinerel_no_admob_large_banner), 250, new PrineRelViewListener() {
            @Override
            public void onReady(String network, int priority, View view) {
                LinearLayout topBannerContainer = (LinearLayout) findViewById(R.id.news_loader_top_banner_ad_container);
                // The container is emptied and the ad view detached from any previous parent
                // before it is added, because a View can have only one parent and addView fails
                // otherwise; this matters when onReady fires more than once.
                topBannerContainer.removeAllViews();
                if (view.getParent() != null && view.getParent() instanceof ViewGroup)
                    ((ViewGroup) view.getParent()).removeAllViews();
                topBannerContainer.addView(view);
            }

            @Override
            public void onFail(int priority) {
            }

            @Override
            public void onClick(String network) {
            }
        }, null);

        topBannerAd.load();


    }

    public void loadBottomBanner() {
        bottomBannerAd = new PrineRelView(this, getResources().getString(R.string.prinerel_no_admob_banner), 50, new PrineRelViewListener() {
            @Override
            public void onReady(String network, int priority, View view) {
                LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.news_loader_bottom_banner_ad_container);
                bannerContainer.removeAllViews();
                if (view.getParent() != null && view.getParent() instanceof ViewGroup)
                    ((ViewGroup) view.getParent()).removeAllViews();
                bannerContainer.addView(view);
            }

            @Override
            public void onFail(int priority) {
            }

            @Override
            public void onClick(String network) {
            }
        }, null);

        bottomBannerAd.load();

    }

    public void setupToolbar(){
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    public final void translate() {



        // translateEnabled means a target language has been saved; otherwise the user picks a
        // country first, and the translation runs from the picker's callback.
        if (translateEnabled) {
            // The page is loaded through the translation service with automatic source language
            // and the saved target language; the original URL is appended encoded.
            String translateURL = "https://translate.google.com/translate?hl=&sl=auto&tl=" + PreferenceHelper.getLanguageCode(context) + "&u=" + Uri.encode(url);
            webView.loadUrl(translateURL);
            translated = true;
        } else {
            // no target language chosen yet: let the user pick a country first
            final CountryCodePicker picker = new CountryCodePicker(context);
            picker.setCcpDialogShowPhoneCode(false);
            picker.setCcpDialogShowFlag(false);
            picker.setCcpDialogShowNameCode(false);
            picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    countryName = picker.getSelectedCountryEnglishName();
                    countryCode = picker.getSelectedCountryNameCode();

                    // Lower-casing with Locale.ROOT keeps the result independent of the device
                    // locale, so "MY" becomes "my" even where the default locale lower-cases "I"
                    // differently.
                    countryCode = countryCode.toLowerCase(Locale.ROOT);

                    PreferenceHelper.saveLanguage(context, countryName, countryCode, true);
                    // The next translate uses the saved choice without asking again.
                    translateEnabled = true;

                    String translateURL = "https://translate.google.com/translate?hl=&sl=auto&tl=" + PreferenceHelper.getLanguageCode(context) + "&u=" + Uri.encode(url);
                    webView.loadUrl(translateURL);
                    translated = true;

                }
            });

            // The dialog returns at once; loading happens only if the user selects a country, and
            // cancelling leaves the page and translated unchanged.
            picker.launchCountrySelectionDialog();
        }
    }

    @Override
    public void onBackPressed() {


        // When a translated page is shown, one history step is taken here and the check below may
        // take another, so a single press can go back two entries.
        if (translated) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }


        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            // With a loaded interstitial the ad is shown and finishing is left to its dismiss
            // callback; without one the screen closes right away.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                    super.onBackPressed();
                }
            } else {
                finish();
                super.onBackPressed();
            }


        }
    }

    /**
     * Keeps every link inside this web view and scrolls back to the top, since the web view sits
     * in a NestedScrollView that would otherwise keep the previous page's offset.
     */
    public class LoaderWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            scrollView.scrollTo(0, 0);


            // Keep navigation inside the app's web view
            progressBar.setVisibility(View.VISIBLE);

            webView.loadUrl(url);

            // Returning true tells the web view the app handled the navigation, so the link isn't
            // loaded a second time or handed to another app.
            return true;
        }

        /**
         * From API 24 the platform calls this request-based overload, while the string overload
         * above serves older versions; both do the same.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            scrollView.scrollTo(0, 0);

            // Keep navigation inside the app's web view
            progressBar.setVisibility(View.VISIBLE);

            webView.loadUrl(url);

            return true;
        }
    }
}
