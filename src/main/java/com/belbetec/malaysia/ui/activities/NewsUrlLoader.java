/*
 * Shows one news page in a web view, with optional translation through Google Translate,
 * bookmarking, sharing, and banner and interstitial ads. onCreate reads the url and title from the
 * intent extras and loads language preferences. It then sets up the toolbar, the security provider
 * and the ad SDK, and configures the web view so links open inside it. Finally it loads either the
 * translated or the raw page and starts the ads. Back first steps through web history; after that,
 * Back and Up both show a loaded interstitial, whose dismiss callback returns to MainActivity, or
 * go there directly when none is ready. The bookmark menu items swap visibility depending on
 * whether the url is already stored.
 */
package com.belbetec.malaysia.ui.activities;

import prinerel.sdk.PrineRelInterstitial;
import prinerel.sdk.PrineRelView;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelConfiguration;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.listener.PrineRelInitListener;
import prinerel.sdk.listener.PrineRelViewListener;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.newsdb.NewsDbHelper;
import app.settings.PreferenceHelper;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.hbb20.CountryCodePicker;
import com.belbetec.newsalbania.R;

import im.delight.android.webview.AdvancedWebView;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.net.ssl.SSLContext;

public class NewsUrlLoader extends AppCompatActivity {

	/**
	 * The large top banner, created in loadTopBanner and destroyed in onDestroy.
	 */
	public PrineRelView topBannerView;

	public PrineRelView bottomBannerView;
	public String title;
	public NewsDbHelper database;
	public Context context;
	public AdvancedWebView webView;
	/**
	 * Page address from the "news_url" extra; it stays null when the intent carries no extras.
	 */
	public String url;
	public Bundle extras;
	public PrineRelInterstitial interstitialAd;
	/**
	 * Set once a translate url has been loaded, and read by onBackPressed.
	 */
	public boolean isTranslated;
	public Toolbar toolbar;
	public NestedScrollView scrollView;
	/**
	 * Read from preferences. When true, translatePage builds the link at once instead of asking
	 * for a country.
	 */
	public boolean useTranslateLink;
	/**
	 * Read from preferences. When true, onCreate opens the translated page instead of the raw url.
	 */
	public boolean autoTranslate;
	public String countryName;
	public String countryCode;
	public ProgressBar progressBar;

	/**
	 * Builds a banner of height 50 and loads it under its placement name. onReady places the ad
	 * view in the bottom container when the ad is ready.
	 */
	public void loadBottomBanner() {
		bottomBannerView = new PrineRelView(this, getString(R.string.prinerel_no_admob_banner), 50, new PrineRelViewListener() {
			@Override
			public void onReady(String adNetworkName, int status, View view) {
				LinearLayout adContainer = (LinearLayout) findViewById(R.id.news_url_loader_bottom_banner_ad_container);

				// Emptying the container and detaching the view from any earlier parent lets
				// addView succeed, since a view can have only one parent.
				adContainer.removeAllViews();
				if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeAllViews();
				}
				adContainer.addView(view);
			}

			@Override
			public void onFail(int status) {
			}

			@Override
			public void onClick(String adNetworkName) {

			}
		}, null);

		bottomBannerView.load("NotifyBanner");
	}

	/**
	 * Stores the page through the shared helper and toasts according to the boolean from
	 * addBookmark.
	 */
	public void bookmarkPage(String title, final String url) {
		boolean status = database.addBookmark(title, url);
		if (status) {
			Toast.makeText(context, "Added to bookmarks", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(NewsUrlLoader.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
		}
	}

	public final void loadInterstitial() {
		// The interstitial and its listener are created only once; later calls only refresh it.
		if (interstitialAd == null) {
			PrineRelAdListener prineRelListener = new PrineRelAdListener() {
				@Override
				public void onReady(String adNetworkName, int status) {
				}

				@Override
				public void onFail(int status) {
				}

				@Override
				public void onShown(String adNetworkName) {

				}

				@Override
				public void onDismiss(String adNetworkName) {
					// Dismissing the ad ends this screen and opens MainActivity, the same exit
					// onBackPressed takes when no ad is loaded.
					finish();
					startActivity(new Intent(NewsUrlLoader.this, MainActivity.class));
				}

				@Override
				public void onClicked(String adNetworkName) {

				}

				@Override
				public void onComplete(String adNetworkName) {

				}

				@Override
				public void onStatusChanged(int status) {

				}
			};
			interstitialAd = new PrineRelInterstitial(this, getString(R.string.prinerel_interstitial), prineRelListener);
		}
		interstitialAd.refreshAd(false);
	}

	/**
	 * Asks Google Play services to install or update the security provider, then builds a TLSv1.2
	 * context. Every listed failure is only printed, so onCreate continues either way.
	 */
	public final void updateSecurityProvider() {
		try {
			ProviderInstaller.installIfNeeded(getApplicationContext());
			SSLContext sslContext;
			sslContext = SSLContext.getInstance("TLSv1.2");
			// Null arguments make SSLContext use its default key managers, trust managers and
			// random source.
			sslContext.init(null, null, null);
			sslContext.createSSLEngine();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the ad SDK with the app id from resources and consent set to true. Both callbacks are
	 * empty, so the result of init is not acted on.
	 */
	public void initPrineRel() {
		PrineRelConfiguration.Builder builder = new PrineRelConfiguration.Builder(this, getString(R.string.prinerel_app_id));
		builder.setUserConsent(true);
		PrineRelConfiguration configuration = builder.build();

		PrineRel.getInstance().init(configuration, new PrineRelInitListener() {

			public void onInitCompleted() {
			}

			public void onInitFailed(int status) {
			}
		});
	}

	public boolean isTabletScreen(Context context) {
		// Large or xlarge layouts count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// screenLayout is masked to its size bits before comparing, so a LARGE or XLARGE layout
		// returns true and a NORMAL one returns false.
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	public final void loadTopBanner() {
		// Same pattern as loadBottomBanner, with height 250 and the top container.
		topBannerView = new PrineRelView(this, getString(R.string.prinerel_no_admob_large_banner), 250, new PrineRelViewListener() {
			@Override
			public void onReady(String adNetworkName, int status, View view) {
				LinearLayout adContainer = (LinearLayout) findViewById(R.id.news_url_loader_top_banner_ad_container);

				adContainer.removeAllViews();
				if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeAllViews();
				}
				adContainer.addView(view);
			}

			@Override
			public void onFail(int status) {
			}

			@Override
			public void onClick(String adNetworkName) {

			}
		}, null);

		topBannerView.load("NotifyBannerLarge");
	}

	public final void setupNewsToolbar() {
		toolbar = (Toolbar) findViewById(R.id.url_news__loader_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	/**
	 * Has two paths. With a saved language, the translated page loads immediately. Otherwise a
	 * country dialog appears, and the page is translated only after the user picks a country.
	 */
	public final void translatePage() {
		if (useTranslateLink) {
			// The target language comes from preferences. The page url is appended encoded after
			// "&u=", so its own query stays part of it.
			String translateUrl = "https://translate.google.com/translate?hl=&sl=auto&tl=" + PreferenceHelper.getLanguageCode(context) + "&u=" + Uri.encode(url);
			webView.loadUrl(translateUrl);
			isTranslated = true;
		} else {
			// The picker is used only for its selection dialog and is never added to the layout.
			final CountryCodePicker picker = new CountryCodePicker(context);
			picker.setCcpDialogShowPhoneCode(false);
			picker.setCcpDialogShowFlag(false);
			picker.setCcpDialogShowNameCode(false);
			picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
				@Override
				public void onCountrySelected() {
					countryName = picker.getSelectedCountryEnglishName();
					countryCode = picker.getSelectedCountryNameCode();
					// Locale.ROOT keeps the lower-casing the same on every device locale.
					countryCode = countryCode.toLowerCase(Locale.ROOT);
					// The country is saved before the URL is built, so getLanguageCode can
					// read the new choice, and the next translate uses it directly.
					PreferenceHelper.saveLanguage(context, countryName, countryCode, true);
					// Later translations on this screen skip the dialog.
					useTranslateLink = true;
					String translateUrl = "https://translate.google.com/translate?hl=&sl=auto&tl=" + PreferenceHelper.getLanguageCode(context) + "&u=" + Uri.encode(url);
					webView.loadUrl(translateUrl);
					isTranslated = true;
				}
			});
			picker.launchCountrySelectionDialog();

		}
	}

	@Override
	public void onBackPressed() {
		// After a translation, Back may call goBack here and again in the check below.
		if (isTranslated) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// A ready interstitial is shown under its placement name, and its onDismiss handles
			// leaving this screen.
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show("NotifyInterstitial");
			} else {
				finish();
				startActivity(new Intent(this, MainActivity.class));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: context and helper exist before the preferences are read, and the url is
		// taken from the extras before the web view loads it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_url_loader);
		context = this;
		database = new NewsDbHelper(context);
		useTranslateLink = PreferenceHelper.getLanguageStatus(context);
		autoTranslate = PreferenceHelper.getTranslateStatus(context);
		isTranslated = false;
		setupNewsToolbar();
		updateSecurityProvider();
		initPrineRel();
		extras = getIntent().getExtras();
		if (extras != null) {
			url = extras.getString("news_url");
			title = extras.getString("news_title");
		}
		scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
		progressBar = (ProgressBar) findViewById(R.id.news_url_progressbar);
		webView = (AdvancedWebView) findViewById(R.id.webview_url_loader);

		// JavaScript is enabled, and built-in pinch zoom works without the on-screen zoom buttons.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				progressBar.setProgress(progress);
				// At 100 the bar becomes INVISIBLE and keeps its space, while onPageFinished sets
				// it to GONE.
				if (progress == 100) {
					progressBar.setVisibility(View.INVISIBLE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}

			// Every link loads in this same web view, and the scroll view returns to the top.
			// Returning true tells WebView the url was handled here.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				scrollView.scrollTo(0, 0);
				webView.loadUrl(url);
				progressBar.setVisibility(View.VISIBLE);
				return true;
			}

			// The request-based overload, used from API 24, behaves the same as the string version
			// above.
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				scrollView.scrollTo(0, 0);
				String url = request.getUrl().toString();
				webView.loadUrl(url);
				progressBar.setVisibility(View.VISIBLE);
				return true;
			}
		});
		// With auto-translate on, the first page shown is the translated one, not the raw url.
		if (autoTranslate) {
			translatePage();
		} else {
			webView.loadUrl(url);
		}

		if (isTabletScreen(context)) {
			// Text zoom is 150 percent on large screens and 120 percent on others.
			webView.getSettings().setTextZoom(150);
		} else {
			webView.getSettings().setTextZoom(120);
		}
		// Ads are requested after the page load has started.
		loadBottomBanner();
		loadTopBanner();
		loadInterstitial();
	}

	/**
	 * When url is set, a bookmark lookup by url makes either the bookmark item or the remove item
	 * visible.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_news_url_loader, menu);
		final MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
		final MenuItem removeBookmarkItem = menu.findItem(R.id.action_remove_bookmark);
		if (url != null) {
			Cursor cursor = database.findBookmarkByUrl(url);
			if (cursor.moveToNext()) {
				removeBookmarkItem.setVisible(true);
			} else {
				bookmarkItem.setVisible(true);
			}
			cursor.close();
			// The bookmark item keeps its listener in both cases, since removing the bookmark
			// shows it again.
			bookmarkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// title is null when the intent had no "news_title" extra; in that case only a
					// toast appears.
					if (title != null) {
						database = new NewsDbHelper(NewsUrlLoader.this);
						bookmarkPage(title, url);
						bookmarkItem.setVisible(false);
						removeBookmarkItem.setVisible(true);
					} else {
						Toast toast = Toast.makeText(getApplicationContext(), "Please wait for the post to Load", Toast.LENGTH_SHORT);
						// Any failure while colouring the toast view is ignored, and the toast is
						// shown anyway.
						try {
							toast.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
						} catch (Throwable throwable) {
						}
						toast.show();
					}
					// Returning false lets the click continue to onOptionsItemSelected, which has
					// no case for this item and passes it to super.
					return false;
				}
			});
		}
		removeBookmarkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				NewsDbHelper dbHelper;
				dbHelper = new NewsDbHelper(getApplicationContext());
				// Bookmarks are removed by title, and the menu flips back when a row was removed.
				Integer removed = dbHelper.removeBookmark(title);
				if (removed > 0) {
					bookmarkItem.setVisible(true);
					removeBookmarkItem.setVisible(false);
					Toast.makeText(getApplicationContext(), "Removed from bookmarks", Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		});
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// A loaded interstitial is shown, and its dismiss callback finishes and starts
			// MainActivity. Without one this happens here.
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				// Unlike onBackPressed, this call passes no placement name.
				interstitialAd.show();
			} else {
				finish();
				startActivity(new Intent(this, MainActivity.class));
			}
			return true;
		}
		if (id == R.id.action_share_news) {
			try {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// Only the url is shared, without the title.
				sendIntent.putExtra(Intent.EXTRA_TEXT, url);
				startActivity(Intent.createChooser(sendIntent, "Share On:"));
			} catch (Exception e) {
			}
			return true;
		}
		if (id == R.id.action_translate) {
			translatePage();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onCreate always creates both banners, so they are destroyed without a null check, unlike
		// the interstitial.
		bottomBannerView.destroy();
		topBannerView.destroy();
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}

}
