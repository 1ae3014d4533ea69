/*
 * Shows a privacy policy web page inside the app, under a toolbar whose up arrow acts as back.
 * onCreate finds the views and turns on JavaScript and pinch zoom without on-screen zoom buttons.
 * It sets a larger text zoom on large screens and finally loads policyUrl. A WebChromeClient and a
 * WebViewClient drive the same progress bar: the first sets its progress and hides it at 100, and
 * the second shows it when a page starts and removes it when the page finishes. Each tapped link
 * loads in the same web view after the enclosing scroll view returns to the top.
 */
package com.belbetec.malaysia.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.belbetec.newsalbania.R;

import im.delight.android.webview.AdvancedWebView;

public class PrivacyPolicy extends AppCompatActivity {

    public ProgressBar progressBar;
    public AdvancedWebView webView;
    public Toolbar toolbar;
    public Context context;
    public NestedScrollView scrollView;
    /**
     * The page loaded once at the end of onCreate; changing this value changes what the screen
     * shows.
     */
    public String policyUrl="http://www.policyhost.example/privacy-policy/";

    /**
     * Treats a device as a tablet when its screen size bucket is large or xlarge; small and normal
     * screens give false. Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so other
     * flags stored in screenLayout cannot change the comparison.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Must run after setContentView, because it looks the toolbar up in the inflated layout. The
     * null check covers the case where no support action bar ends up attached.
     */
    public final void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.privacy_policy_toolbar);
        toolbar.setTitle("Privacy Policy");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        context = this;

        setupToolbar();
        //Initializing Views
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        progressBar = (ProgressBar) findViewById(R.id.privacy_policy_progressbar);
        webView = (AdvancedWebView) findViewById(R.id.webview_privacy_policy);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the bar becomes INVISIBLE and keeps its space, while onPageFinished below
                // sets GONE and frees it; whichever callback runs last decides the layout.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

        });
        //dynamic text zoom if tabset or mobile

        boolean isTablet = isTablet(this);
        // Large and xlarge screens get 150 percent text and all others 120 percent, both measured
        // against the web view's default of 100.
        if (isTablet){
            webView.getSettings().setTextZoom(150);

        } else{
            webView.getSettings().setTextZoom(120);
        }

        //every link is opened inside the app's web view
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }
            //for Android age below N (24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the web view the app has handled the link, and the load is
                // then started by hand on the same view, so navigation stays in the app. The
                // scroll reset makes the new page start at its top.
                scrollView.scrollTo(0, 0);
                webView.loadUrl(url);
                progressBar.setVisibility(View.VISIBLE);
                return true;
            }
            //for Android age N and above! (24)
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same handling as the String overload, with the address read from the request;
                // devices on API 24 and later call this one.
                scrollView.scrollTo(0, 0);
                String url = request.getUrl().toString();
                webView.loadUrl(url);
                progressBar.setVisibility(View.VISIBLE);
                return true;
            }
        });
        webView.loadUrl(policyUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_privacy_policy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button;
        // any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
