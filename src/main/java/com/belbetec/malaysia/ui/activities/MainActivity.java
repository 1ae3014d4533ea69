/*
 * Shows a drawer-based list of newspapers, filled either from the local database or from a remote
 * JSON feed. On first launch, and whenever the local table is empty, loadServerNewspapers fetches
 * the list through Volley. setupNewspapersAdapter then attaches that list to the RecyclerView, and
 * startSaveTaskForNewspapers copies it into the database. Later launches go through
 * setupRecyclerView and LoadNewspapersTask, which read the table and call
 * setupSavedNewspapersAdapter. Both paths write the same adapter, loadingDialog and newspaper list
 * fields, so whichever finishes last decides what the list shows; the activity also wires
 * navigation, a bottom ad banner, consent-based ad setup, favorites and a dialog for adding a
 * newspaper by hand.
 */
package com.belbetec.malaysia.ui.activities;

import prinerel.sdk.PrineRelView;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelConfiguration;
import prinerel.sdk.listener.PrineRelInitListener;
import prinerel.sdk.listener.PrineRelViewListener;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdb.NewsDbHelper;
import app.newspaper.model.Newspaper;
import app.settings.ApiUrls;
import app.settings.RequestQueueHolder;
import app.newspaper.ui.NewspaperAdapter;
import app.consent.ConsentDialog;
import app.consent.ConsentPreferences;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belbetec.newsalbania.R;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer item listener, registered in onCreate, so every tap in the
 * navigation drawer arrives at onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both adapter builders assign a fresh NewspaperAdapter here, and their callers attach it to
     * recyclerView right after, so the field holds whichever was built last.
     */
    public NewspaperAdapter adapter;
    public RecyclerView recyclerView;
    public NewsDbHelper database;
    /**
     * List parsed from the network feed. It is replaced by a new list on each parse and read from
     * a background thread by SaveNewspapersTask.
     */
    public ArrayList<Newspaper> newspapers;
    /**
     * List read from the local table by LoadNewspapersTask. It is recreated empty at the start of
     * each run, so it stays empty when the table has no rows.
     */
    public ArrayList<Newspaper> savedNewspapers;
    /**
     * Single slot for the current progress dialog. showLoadingDialog and LoadNewspapersTask both
     * write it, and dismissLoadingDialog, onPause and onDestroy close it.
     */
    public ProgressDialog loadingDialog;
    /**
     * Created once in onCreate, then given its layout and listeners again each time the add menu
     * item is chosen.
     */
    public Dialog addNewspaperDialog;
    public SharedPreferences preferences;
    /**
     * Read from the default preferences in onCreate. It is false only until the first launch
     * writes the flag.
     */
    public boolean previouslyStarted;
    public FirebaseAnalytics analytics;
    /**
     * Set to this activity in onCreate and handed to ConsentPreferences and ConsentDialog.
     */
    public Context context;
    public PrineRelView bottomBannerAd;


    /**
     * Requests one banner from PrineRel and places its view in the bottom container once it is
     * ready. onFail and onClick do nothing, so on failure the container is left as it was.
     */
    public void loadBottomBanner() {
        // 50 is the banner height passed to PrineRel.
        bottomBannerAd = new PrineRelView(this, getString(R.string.prinerel_banner), 50, new PrineRelViewListener() {
            @Override
            public void onReady(String network, int placement, View view) {
                LinearLayout adcontainer = (LinearLayout) findViewById(R.id.main_bottom_banner_ad_container);
                // Clearing first keeps a second onReady call from stacking two banners in the
                // container.
                adcontainer.removeAllViews();
                // An Android view can have only one parent, and addView throws if the ad view is
                // still attached elsewhere, so any old parent is emptied first. getParent returns
                // a ViewParent, hence the instanceof check before the cast.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup adViewParent = (ViewGroup) view.getParent();
                    adViewParent.removeAllViews();
                }
                adcontainer.addView(view);
            }

            @Override
            public void onFail(int errorType) {
            }

            @Override
            public void onClick(String network) {
            }
        }, null);

        bottomBannerAd.load();

    }


    /**
     * Inserts one row and reports the boolean result of NewsDbHelper.addNewspaper as a short
     * toast. The list on screen is not rebuilt here.
     */
    public final void insertNewspaper(Integer id, String name, String url) {
        boolean addNewspaper = database.addNewspaper(
                id,
                name,
                url
        );
        if (addNewspaper) {
            Toast.makeText(this, "Newspaper added!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Adding newspaper failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the current loading dialog only when one exists and is on screen. This lets it be
     * called before any dialog was made and called again after the dialog is already gone.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fetches the newspaper list from the fixed main feed and, on success, shows it and saves it
     * locally. Volley delivers both listeners on the main thread, which is why they can touch
     * dialogs and the RecyclerView directly.
     */
    public final void loadMainNewspapers() {
        showLoadingDialog();
        // A plain GET with no body; unlike loadServerNewspapers, the URL is written here rather
        // than taken from ApiUrls.
        StringRequest request = new StringRequest(Request.Method.GET, "https://feeds.example/main.php?country=albania", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON object with a "newspapers" array of objects carrying
                    // "id", "name" and "url". For example, an entry with id 4 and name "Daily"
                    // becomes Newspaper(4, "Daily", url). A body without this shape throws
                    // JSONException and lands in the catch.
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("newspapers");

                    // An empty array shows a non-cancelable alert whose only button finishes the
                    // activity.
                    if (jsonArray.length() == 0) {

                        dismissLoadingDialog();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                        alertDialog.setTitle("Something went wrong");
                        alertDialog.setMessage("Please try again later");
                        alertDialog.setCancelable(false);
                        alertDialog.setNegativeButton(
                                "Exit",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        MainActivity.this.finish();
                                    }
                                });
                        alertDialog.create().show();

                    }

                    // A new list is built rather than the old one cleared, so an adapter already
                    // holding the previous list keeps its own reference.
                    newspapers = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");

                        String name = jsonObject.getString("name");
                        String url = jsonObject.getString("url");

                        Newspaper newspaper = new Newspaper(id, name, url);

                        newspapers.add(newspaper);

                        // Only the first pass closes the dialog; later passes find it no longer
                        // showing and do nothing.
                        dismissLoadingDialog();
                    }

                    // The adapter is built only after the whole array has parsed. A JSONException
                    // midway, such as a missing "id", "name" or "url", leaves the old adapter in
                    // place; the catch closes the loading dialog and says so.
                    setupNewspapersAdapter();
                    recyclerView.setAdapter(adapter);
                    // Saving starts only after the adapter is attached, and it uses the same list
                    // the user now sees.
                    startSaveTaskForNewspapers();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Closes the spinner before the alert below is built and shown.
                dismissLoadingDialog();

                Log.e("volleyErr", "onErrorResponse: " + error);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                alertDialog.setTitle("No Network Connection");
                alertDialog.setMessage("Please make sure you are connected to internet or try again later");
                alertDialog.setCancelable(false);
                // Retry calls this method again, which opens a new loading dialog and queues a
                // fresh request. The alert cannot be cancelled, so one of its three buttons must
                // be used.
                alertDialog.setPositiveButton(
                        "Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                loadMainNewspapers();
                            }
                        });
                alertDialog.setNegativeButton(
                        "Exit",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.finish();
                            }
                        });
                alertDialog.setNeutralButton(
                        "Report a Problem",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A mailto URI built from R.string.email limits the chooser to
                                // email apps. The subject is the app name and the body starts
                                // empty.
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", getString(R.string.email), null));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                            }
                        });
                alertDialog.create().show();

            }
        });

        // The request goes on the shared queue from RequestQueueHolder rather than on a queue
        // owned by this activity.
        RequestQueueHolder.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Performs the same fetch and parse as loadMainNewspapers, but against ApiUrls.newsUrl and
     * with an else branch, so an empty array shows only the alert and builds no adapter. This is
     * the path taken on first launch and when the local table is empty.
     */
    public final void loadServerNewspapers() {

        showLoadingDialog();
        StringRequest request = new StringRequest(Request.Method.GET, ApiUrls.newsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("newspapers");

                    if (jsonArray.length() == 0) {

                        dismissLoadingDialog();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                        alertDialog.setTitle("Server Error");
                        alertDialog.setMessage("Tap on 'Retry' or try again later");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(
                                "Retry",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry calls loadMainNewspapers, not this method, so a
                                        // second attempt uses the fixed main feed URL rather than
                                        // ApiUrls.newsUrl.
                                        loadMainNewspapers();
                                    }
                                });
                        alertDialog.setNegativeButton(
                                "Exit app",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        MainActivity.this.finish();
                                    }
                                });
                        alertDialog.create().show();

                    } else {

                        newspapers = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("id");

                            String name = jsonObject.getString("name");
                            String url = jsonObject.getString("url");

                            Newspaper newspaper = new Newspaper(id, name, url);

                            newspapers.add(newspaper);

                            dismissLoadingDialog();
                        }

                        // Replaces any adapter LoadNewspapersTask may have attached, since both
                        // write the shared adapter field.
                        setupNewspapersAdapter();
                        recyclerView.setAdapter(adapter);
                        startSaveTaskForNewspapers();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or HTTP failure gets the same "Server Error" alert, with the same two
                // buttons, as an empty feed.
                dismissLoadingDialog();

                Log.e("volleyErr", "onErrorResponse: " + error);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                alertDialog.setTitle("Server Error");
                alertDialog.setMessage("Tap on 'Retry' or try again later");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(
                        "Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                loadMainNewspapers();
                            }
                        });
                alertDialog.setNegativeButton(
                        "Exit app",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.finish();
                            }
                        });
                alertDialog.create().show();

            }
        });

        RequestQueueHolder.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Asks Google Play services to install or update the platform security provider. It then
     * builds a TLSv1.2 context with default key and trust managers and creates an engine from it.
     * Nothing is kept, and a Play services failure or missing algorithm is only printed, after
     * which onCreate carries on.
     */
    public final void updateSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments select the default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException
                | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each drawer item restarts this activity, opens another screen or fires an external intent.
     * Afterwards the drawer is closed, and returning true marks the tap as handled, so the item is
     * shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // recreate runs onCreate again. Because the first-launch flag is already set by then,
            // the list is rebuilt from the local table.
            recreate();
        } else if (id == R.id.nav_bookmarks) {
            startActivity(new Intent(this, BookmarksActivity.class));
        } else if (id == R.id.nav_favorites) {
            startActivity(new Intent(this, FavoritesActivity.class));
        } else if (id == R.id.nav_search_all) {
            startActivity(new Intent(this, SearchAllNewspapers.class));
        } else if (id == R.id.nav_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicy.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey check out this fastest News app at: https://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        } else if (id == R.id.nav_rate_us) {
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY keeps the store screen out of the activity history once the user leaves
            // it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // The market: scheme needs a store app to handle it. Without one, startActivity throws
            // ActivityNotFoundException, and the same listing is opened through a web address
            // instead.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer already shut finishes the
        // activity.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else {
            finish();
            super.onBackPressed();
        }

    }


    /**
     * Order matters here. The toolbar must be the action bar before the drawer toggle syncs,
     * context must be set before initPrineRel reads consent, and database and recyclerView must
     * exist before either list-loading path runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        context = MainActivity.this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toggle draws the menu icon on the toolbar and, as a drawer listener, keeps that icon
        // in step with the drawer. syncState sets its starting state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // installIfNeeded runs synchronously, so the provider update is finished before any
        // request below is queued.
        updateSecurityProvider();

        analytics = FirebaseAnalytics.getInstance(this);
        FirebaseMessaging.getInstance().subscribeToTopic("ptunes_all");
        FirebaseMessaging.getInstance().subscribeToTopic("albania_ptune");

        // The dialog is built once here and only given its layout when the add menu item is
        // chosen.
        addNewspaperDialog = new Dialog(this);

        // At this point context has already been set in onCreate, which initPrineRel needs for
        // ConsentPreferences.
        initPrineRel();
        loadBottomBanner();

        database = new NewsDbHelper(this);

        // setHasFixedSize lets RecyclerView skip a relayout of itself when items change, because
        // its own size does not depend on the content.
        recyclerView = (RecyclerView) findViewById(R.id.main_recycleView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        previouslyStarted = preferences.getBoolean(getString(R.string.pref_previously_started), false);
        // The consent prompt appears only while the flag is unset, which is the very first launch.
        if (!previouslyStarted) {
            ConsentDialog consentDialog = new ConsentDialog(context);
            consentDialog.requestConsentUpdate();
        }
        // The flag is written right away, before the fetch finishes. If that fetch fails, later
        // launches take the else path, where LoadNewspapersTask finds an empty table and falls
        // back to the server.
        if (!previouslyStarted) {
            loadServerNewspapers();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(getString(R.string.pref_previously_started), Boolean.TRUE);
            // apply writes to disk asynchronously, but the in-memory preferences return true for
            // later reads at once.
            edit.apply();
        } else {
            setupRecyclerView();
        }
    }

    /**
     * Builds the ad SDK configuration from the stored consent choice. "PERSONALIZED_ADS" sets
     * consent to true, "NON_PERSONALIZED_ADS" sets it to false, and any other returned value also
     * sets true. Init results are ignored, and onCreate calls loadBottomBanner right after without
     * waiting for onInitCompleted.
     */
    public void initPrineRel() {

        PrineRelConfiguration.Builder configurationBuilder = new PrineRelConfiguration.Builder(this, getString(R.string.prinerel_app_id));
        if (ConsentPreferences.getPersonalizedAdsStatus(context).equals("PERSONALIZED_ADS")) {
            configurationBuilder.setUserConsent(true);
        } else if (ConsentPreferences.getPersonalizedAdsStatus(context).equals("NON_PERSONALIZED_ADS")) {
            configurationBuilder.setUserConsent(false);
        } else {
            configurationBuilder.setUserConsent(true);
        }
        PrineRelConfiguration configuration = configurationBuilder.build();
        PrineRel.getInstance().init(configuration, new PrineRelInitListener() {
            @Override
            public void onInitCompleted() {
                //PrineRel initialization completed
            }

            @Override
            public void onInitFailed(int statusCode) {
            }
        });
    }

    /**
     * Repeats the RecyclerView setup from onCreate on the same view, then starts
     * LoadNewspapersTask to fill it from the local table or fall back to the server. Item taps are
     * handled by the adapter's listeners, not by the click listener set on the RecyclerView
     * itself.
     */
    public void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.main_recycleView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        new LoadNewspapersTask().execute("");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Closing the dialog before the activity is destroyed prevents a leaked-window error from a
     * dialog still attached to it.
     */
    @Override
    public void onDestroy() {
        //hiding the loading alert
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * The two checks are separate ifs, and both fall through to the superclass call, whose result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            Bundle params = new Bundle();
            // Logs the event with an empty parameter bundle before opening search; the add item
            // logs its own event the same way.
            analytics.logEvent("action_search_clicked", params);
            startActivity(new Intent(this, SearchActivity.class));
        }

        if (id == R.id.action_add_newspaper) {
            Bundle params = new Bundle();
            analytics.logEvent("add_newspaper_clicked", params);

            // setContentView inflates the layout afresh each time, so the fields start empty and
            // the listeners set below replace the earlier ones.
            addNewspaperDialog.setContentView(R.layout.add_newspaper_popup);

            final TextView close_popup = (TextView) addNewspaperDialog.findViewById(R.id.close_popup);
            final EditText et_newspaper_name = (EditText) addNewspaperDialog.findViewById(R.id.et_newspaper_name);
            final EditText et_newspaper_url = (EditText) addNewspaperDialog.findViewById(R.id.et_newspaper_url);
            final Button btn_add_newspaper = (Button) addNewspaperDialog.findViewById(R.id.btn_add_newspaper);

            close_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addNewspaperDialog.dismiss();
                }
            });

            btn_add_newspaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String newspaper_name = et_newspaper_name.getText().toString();
                    String newspaper_url = et_newspaper_url.getText().toString();

                    // The name is checked before the URL, so when both are empty only the name
                    // field shows an error.
                    if (TextUtils.isEmpty(newspaper_name)) {
                        et_newspaper_name.setError("Please enter newspaper name");
                        et_newspaper_name.requestFocus();
                    } else if (TextUtils.isEmpty(newspaper_url)) {
                        et_newspaper_url.setError("Please enter newspaper url");
                        et_newspaper_url.requestFocus();
                    } else {
                        // Duplicates are judged by the entered name alone. A match shows a toast
                        // and leaves the dialog open.
                        Cursor data = database.findBySourceName(newspaper_name);

                        if (data.moveToNext()) {

                            Toast.makeText(MainActivity.this, "This newspaper is already in you list.", Toast.LENGTH_SHORT).show();

                        } else {

                            // The id is one above the highest stored, so favorites and counts
                            // keyed by id never mix two newspapers.
                            Integer highestId = 0;
                            // Column 1 is read as the id, the same column LoadNewspapersTask
                            // reads. With stored ids 3, 7 and 5 the loop ends at 7 and the new row
                            // gets 8; with an empty table it gets 1.
                            Cursor all = database.getNewspapers();
                            while (all.moveToNext()) {
                                highestId = Math.max(highestId, all.getInt(1));
                            }
                            all.close();
                            MainActivity.this.insertNewspaper(highestId + 1, newspaper_name, newspaper_url);
                            // The dialog closes after the insert whatever its result;
                            // insertNewspaper's toast reports the outcome.
                            addNewspaperDialog.dismiss();
                        }
                        data.close();
                    }
                }
            });
            // Because the dialog cannot be cancelled, only the close text or a completed add
            // dismisses it.
            addNewspaperDialog.setCancelable(false);
            addNewspaperDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the fetched list into the local table on a background thread, one addNewspaper call
     * per entry, so later launches can load it through LoadNewspapersTask without the network.
     */
    public final void startSaveTaskForNewspapers() {
        class SaveNewspapersTask extends AsyncTask<Void, Void, Void> {

            public String message = "";
            public boolean saved;

            @Override
            public Void doInBackground(Void... voids) {
                for (int k = 0; k < newspapers.size(); k++) {
                    saved = database.addNewspaper(newspapers.get(k).getId(),
                            newspapers.get(k).getName(),
                            newspapers.get(k).getUrl());

                }
                if (saved) {

                    message = "Saved!";

                } else {
                    message = "Error saving!";
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        SaveNewspapersTask task = new SaveNewspapersTask();
        // execute uses AsyncTask's default serial executor, so this save waits behind any other
        // running AsyncTask, such as LoadNewspapersTask.
        task.execute();
    }

    /**
     * Builds the adapter over savedNewspapers with two listeners. A tap increments the stored
     * count for that id and opens UrlLoader with the id, URL and title. A favorite tap looks the
     * id up and either offers removal or asks to add it.
     */
    public void setupSavedNewspapersAdapter() {
        adapter = new NewspaperAdapter(savedNewspapers, this, new NewspaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Newspaper newspaper) {
                database.incrementNewspaperCount(newspaper.getId());
                Intent intent = new Intent(MainActivity.this, UrlLoader.class);
                // With CLEAR_TOP, if UrlLoader is already in this task, the activities above it
                // are cleared rather than another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paperID", newspaper.getId());
                intent.putExtra("URL", newspaper.getUrl());
                intent.putExtra("PaperTitle", newspaper.getName());
                startActivity(intent);
            }
        }, new NewspaperAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(final Newspaper newspaper) {
                // Any row for this id counts as a favorite. The cursor is closed before branching
                // because only the row's existence is needed.
                Cursor favorite = database.findFavorite(newspaper.getId());
                boolean isFavorite = favorite.moveToNext();
                favorite.close();
                if (isFavorite) {
                    showRemoveFavoriteDialog(newspaper.getId(), newspaper.getName());
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Add '" + newspaper.getName() + "' to favorites ");
                    alertDialog.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int which) {
                                    // The favorite is stored with id, name and URL. The list is
                                    // not rebuilt afterwards, whereas removal calls recreate.
                                    boolean addFavorite = database.addFavorite(newspaper.getId(), newspaper.getName(), newspaper.getUrl());
                                    if (addFavorite) {
                                        Toast.makeText(MainActivity.this, newspaper.getName() + " " + "Added in favorites!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(MainActivity.this, "Adding favorite failed", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });
                    alertDialog.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.create().show();

                }
            }
        });
    }

    /**
     * Asks before removing a favorite. On Yes the row is deleted through a new NewsDbHelper, and
     * only if that succeeds does recreate rebuild the screen so the list reflects the change; a
     * failed delete shows nothing.
     */
    public void showRemoveFavoriteDialog(final Integer paperId, final String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("'" + title + "' " + "Is already in favorite want to remove?");
        alertDialog.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        boolean ifDeleted = new NewsDbHelper(getApplicationContext()).removeFavorite(paperId);
                        if (ifDeleted) {
                            Toast.makeText(MainActivity.this, title + " " + "Removed from favorites!", Toast.LENGTH_SHORT).show();
                            recreate();
                        }
                    }
                });
        alertDialog.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.create().show();
    }

    /**
     * Builds the adapter over the network list newspapers; taps and favorite taps behave as in
     * setupSavedNewspapersAdapter.
     */
    public void setupNewspapersAdapter() {
        adapter = new NewspaperAdapter(newspapers, this, new NewspaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Newspaper newspaper) {

                // The count is increased before UrlLoader starts, keyed by the same id that goes
                // into the "paperID" extra.
                database.incrementNewspaperCount(newspaper.getId());

                Intent intent = new Intent(MainActivity.this, UrlLoader.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paperID", newspaper.getId());
                intent.putExtra("URL", newspaper.getUrl());
                intent.putExtra("PaperTitle", newspaper.getName());
                startActivity(intent);
            }
        }, new NewspaperAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(final Newspaper newspaper) {
                // This follows the same add or remove rule as the saved newspapers adapter. The two
                // listeners are duplicates and must be kept in sync.
                Cursor favorite = database.findFavorite(newspaper.getId());
                boolean isFavorite = favorite.moveToNext();
                favorite.close();
                if (isFavorite) {
                    showRemoveFavoriteDialog(newspaper.getId(), newspaper.getName());
                } else {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("Add '" + newspaper.getName() + "' to favorites ");
                    alertDialog.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int which) {

                                    boolean addFavorite = database.addFavorite(newspaper.getId(), newspaper.getName(), newspaper.getUrl());

                                    if (addFavorite) {
                                        Toast.makeText(MainActivity.this, newspaper.getName() + " " + "Added in favorites!", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(MainActivity.this, "Adding favorite failed", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });
                    alertDialog.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.create().show();

                }
            }
        });
    }

    public final void showLoadingDialog() {
        // Each call creates a new dialog and overwrites the field, so an older one that is still
        // showing is dismissed first.
        dismissLoadingDialog();
        // The dialog cannot be cancelled, so Back does not close it. Only code does:
        // dismissLoadingDialog, which onPause and onDestroy also call, or
        // LoadNewspapersTask.onPostExecute.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading Newspapers");
        loadingDialog.show();
    }

    @Override
    public void onPause() {
        // A spinner still up when the activity leaves the foreground is closed here. Later
        // dismissLoadingDialog calls then find it not showing and do nothing.
        dismissLoadingDialog();
        super.onPause();
    }

    /**
     * Reads every stored newspaper on a background thread and attaches them on the main thread. An
     * empty table starts the server fetch instead.
     */
    public class LoadNewspapersTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            // This sets the same loadingDialog field that showLoadingDialog uses. When the server
            // fallback starts before onPostExecute, showLoadingDialog dismisses this dialog first.
            loadingDialog = new ProgressDialog(MainActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("Loading Newspapers");
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            savedNewspapers = new ArrayList<>();

            // Columns 1, 2 and 3 are read as id, name and URL. With no rows the server path is
            // taken and savedNewspapers stays empty.
            Cursor data = database.getNewspapers();
            if (data.getCount() == 0) {

                // loadServerNewspapers shows dialogs and queues a Volley request from the UI, so
                // it is posted to the main thread with runOnUiThread rather than called from this
                // background thread.
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadServerNewspapers();
                            }
                        });
                    }
                }.start();
            } else {
                while (data.moveToNext()) {
                    savedNewspapers.add(new Newspaper(data.getInt(1), data.getString(2), data.getString(3)));
                }
            }
            // The cursor is closed on both branches before returning.
            data.close();
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // In the empty-table case this runs before the server fetch has finished, so an empty
            // saved newspapers list is attached first. Once the fetch finishes,
            // loadServerNewspapers replaces the adapter with its own.
            loadingDialog.dismiss();

            // This runs on the main thread after doInBackground has returned, so the adapter sees
            // the list exactly as doInBackground left it.
            setupSavedNewspapersAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

}
