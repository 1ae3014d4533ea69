/*
 * Robolectric tests that start the settings screen and the privacy policy screen from explicit
 * intents and check what they show and do. Each settings test builds fresh activities through
 * settings(), so each build reads the current notification state and saved preferences when it is
 * created. The notification test changes the shadowed NotificationManager and the EU consent flag
 * between two builds. The translation test picks countries through ReaderTest helpers and checks
 * the saved language preferences. The policy test drives the WebView's chrome and view clients
 * directly.
 */
package com.belbetec.malaysia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.consent.ConsentPreferences;
import app.settings.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings and the privacy policy, each started from its own intent. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric resets this application between tests, so preferences written in one test do not
     * reach the next.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so its views are bound and
     * filled before the caller reads them.
     */
    SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void notificationSwitchShowsSystemStateAndOpensAppSettings_consentButtonOnlyForEu() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Set before the activity is built, because the switch is checked against the system state
        // when the activity is created.
        shadowOf(nm).setNotificationsEnabled(false);
        SettingActivity a = settings();
        assertFalse(a.notificationsSwitch.isChecked());
        // No EU flag has been saved yet in this test, so the consent button is expected to stay
        // hidden.
        assertEquals(View.INVISIBLE, a.consentButton.getVisibility());
        // Clicking the switch is expected to open the system's per-app notification screen rather
        // than change a saved value.
        a.notificationsSwitch.performClick();
        Intent system = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals(app.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // A second activity is built so it reads notifications as enabled and the EU flag as set.
        shadowOf(nm).setNotificationsEnabled(true);
        ConsentPreferences.setUserFromEu(app, true);
        a = settings();
        assertTrue(a.notificationsSwitch.isChecked());
        assertEquals(View.VISIBLE, a.consentButton.getVisibility());
    }

    @Test
    public void translationSwitchPicksCountryWhenNoLanguage_elseSavesFlag() {
        SettingActivity a = settings();
        // With no language saved, the click is expected to open the country picker instead of
        // saving the translate flag.
        a.translationSwitch.performClick();
        ReaderTest.pickCountry("Albania");
        assertEquals("Albania", a.currentLanguageView.getText().toString());
        // Picking a country saves both its display name and a short code, here "al" for Albania.
        assertEquals("al", PreferenceHelper.getLanguageCode(app));

        // A new activity shows the saved name, so the choice outlived the activity that made it.
        a = settings();
        assertEquals("Albania", a.currentLanguageView.getText().toString());
        // Once a language exists, each click flips the saved translate status, true and then
        // false.
        a.translationSwitch.performClick();
        assertTrue(PreferenceHelper.getTranslateStatus(app));
        a.translationSwitch.performClick();
        assertFalse(PreferenceHelper.getTranslateStatus(app));
        // Changing the language replaces both the saved name and the text shown, Albania becoming
        // Germany.
        a.changeLanguageView.performClick();
        ReaderTest.pickCountry("Germany");
        assertEquals("Germany", PreferenceHelper.getLanguageName(app));
        assertEquals("Germany", a.currentLanguageView.getText().toString());
    }

    @Test
    public void privacyPolicyLoadsPolicyAndKeepsLinksInside() {
        PrivacyPolicy a = Robolectric.buildActivity(PrivacyPolicy.class, new Intent(app, PrivacyPolicy.class)).setup().get();
        WebView v = a.webView;
        assertEquals("http://www.policyhost.example/privacy-policy/", ReaderTest.loaded(v));
        // The bar is expected to show while progress is 30 and hide once progress reaches 100.
        shadowOf(v).getWebChromeClient().onProgressChanged(v, 30);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        shadowOf(v).getWebChromeClient().onProgressChanged(v, 100);
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        String terms = "http://www.policyhost.example/terms/";
        // Returning true means the WebView itself handles the link, and the next assertion checks
        // that it loaded the terms page.
        assertTrue(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, ReaderTest.link(terms)));
        assertEquals(terms, ReaderTest.loaded(v));
    }
}
