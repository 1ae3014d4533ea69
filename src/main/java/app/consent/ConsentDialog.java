/*
 * Drives the ads consent flow. requestConsentUpdate asks the consent SDK for the user's status,
 * and for requests from the EEA or an unknown location it builds, loads and shows the consent
 * form. Results from the update and from closing the form go through ConsentPreferences, which
 * stores only the strings PERSONALIZED_ADS, NON_PERSONALIZED_ADS and UNKNOWN. The consentForm
 * field is shared between buildAndLoadConsentForm and its listener, which shows the form once it
 * has loaded.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetec.malaysia.ui.activities.SettingActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class helps get and save consent status, show dialog, etc.
 */

public class ConsentDialog {

  public Context context;
  public ConsentForm consentForm;
  /**
   * Built from the constructor's context and used only by logFormOpenEvent.
   */
  public FirebaseAnalytics analytics;

  public ConsentDialog(Context context) {
    this.analytics = FirebaseAnalytics.getInstance(context);
    this.context = context;
  }

  /**
   * Asks the consent SDK for the user's status. Every outcome ends in
   * SettingActivity.dismissLoadingDialog, directly or through buildAndLoadConsentForm.
   */
  public void requestConsentUpdate() {
    String[] publisherIds = {"pub-0000000000000000"};
    ConsentInformation consentInformation = ConsentInformation.getInstance(context);
    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
      @Override
      public void onConsentInfoUpdated(com.google.ads.consent.ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        if (consentInformation.isRequestLocationInEeaOrUnknown()) {

          // The form is loaded before the stored status is updated; for UNKNOWN nothing is stored
          // here, so the earlier value stays until the form closes.
          buildAndLoadConsentForm(); // Load the consent form dialog

          switch (consentStatus) {
            case PERSONALIZED:
              ConsentPreferences.setPersonalizedAdsStatus("PERSONALIZED_ADS", context);
              break;
            case NON_PERSONALIZED:
              ConsentPreferences.setPersonalizedAdsStatus("NON_PERSONALIZED_ADS", context);
              break;
            case UNKNOWN:
              // The form loaded above asks for it.
              break;
          }

        } else {
          // Not from EEA
          ConsentPreferences.setPersonalizedAdsStatus("PERSONALIZED_ADS", context);
          // Outside the EEA, personalized ads are stored and the EEA flag is cleared without
          // showing any form.
          ConsentPreferences.setUserFromEu(context, false);

          SettingActivity.dismissLoadingDialog();
        }
      }

      // On failure no preference changes, so earlier stored values stay in force.
      @Override
      public void onFailedToUpdateConsentInfo(String s) {
        // problem getting the consent status

        SettingActivity.dismissLoadingDialog();
      }
    });
  }

  public final void buildAndLoadConsentForm() {
    URL privacyUrl = null;

    // Dismisses the loading dialog before the form loads, which covers the EEA path that never
    // reaches the dismissal in the else branch.
    SettingActivity.dismissLoadingDialog();

    try {
      privacyUrl = new URL("http://www.devstudio.example/privacy-policy/");
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }

    consentForm = new ConsentForm.Builder(context, privacyUrl).withListener(new ConsentFormListener() {
      @Override
      public void onConsentFormLoaded() {
        // Consent form loaded successfully.
        consentForm.show();
      }

      @Override
      public void onConsentFormOpened() {
        // Consent form was displayed.
      }

      @Override
      public void onConsentFormClosed(com.google.ads.consent.ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Logged on every close, whatever the user chose.
        logFormOpenEvent();

        switch (consentStatus) {
          case PERSONALIZED:
            ConsentPreferences.setPersonalizedAdsStatus("PERSONALIZED_ADS", context);
            break;
          case NON_PERSONALIZED:
            ConsentPreferences.setPersonalizedAdsStatus("NON_PERSONALIZED_ADS", context);
            break;
          case UNKNOWN:
            ConsentPreferences.setPersonalizedAdsStatus("UNKNOWN", context);
            break;
        }

        // Any close marks the user as from the EEA, because only that branch shows the form.
        ConsentPreferences.setUserFromEu(context, true);
      }

      @Override
      public void onConsentFormError(String s) {
        // Consent form was unable to show.
      }
    })
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build();

    // Must follow the assignment above, because onConsentFormLoaded calls show on the consentForm
    // field.
    consentForm.load();
  }

  public final void logFormOpenEvent() {
    //log open consent dialog
    Bundle bundle = new Bundle();
    bundle.putInt("consent_form_opened", 1);
    analytics.logEvent("consent_form_event", bundle);
  }

}
