/*
 * Drives the consent form through Robolectric dialogs. It checks what ConsentPreferences stores
 * after each answer and what consent flag PrineRel receives. The choose helper waits on the main
 * looper for the form, clicks a button and idles again, so the answer's handlers have run before
 * any assertion.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.belbetec.malaysia.AppTestSupport;
import com.belbetec.malaysia.ui.activities.MainActivity;
import com.belbetec.malaysia.ui.activities.SettingActivity;
import com.belbetec.newsalbania.R;
import com.google.ads.consent.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prinerel.sdk.base.PrineRel;

/** The consent flow as Main's first start and the Settings button run it, and the consent Main hands to PrineRel. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * The Robolectric application context that ConsentPreferences reads and writes through.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Waits for the consent form and answers it with the given button. */
    private static void choose(int which) throws InterruptedException {
        AppTestSupport.idleUntil(() -> {
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is itself an AlertDialog, so the loading dialog Settings shows is
            // excluded here to wait for the real form.
            return form != null && form.isShowing() && !(form instanceof ProgressDialog);
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Lets the click's listeners and anything they post run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainsFirstStartStoresTheFormsChoiceAndTheEuFlag() throws Exception {
        AppTestSupport.startFeed();
        Robolectric.buildActivity(MainActivity.class).setup();
        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals("PERSONALIZED_ADS", ConsentPreferences.getPersonalizedAdsStatus(app));
        // Besides the chosen status, the first start is expected to have recorded the user as
        // being in the EU.
        assertTrue(ConsentPreferences.isUserFromEu(app));
    }

    @Test
    public void settingsButtonStoresTheChoiceAndClosesTheLoadingDialog() throws Exception {
        // The EU flag is set before Settings opens, so the button's flow starts from a known EU
        // user.
        ConsentPreferences.setUserFromEu(app, true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Button consent = settings.findViewById(R.id.btn_change_consent);
        consent.performClick();
        assertTrue(SettingActivity.progressDialog.isShowing());
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SettingActivity.progressDialog.isShowing());
        assertEquals("NON_PERSONALIZED_ADS", ConsentPreferences.getPersonalizedAdsStatus(app));

        // A test hook on ConsentInformation makes the next update fail. Even on that failure path
        // the loading dialog must close, which the poll below waits for.
        ConsentInformation.failNextUpdate = "no server";
        consent.performClick();
        assertTrue(SettingActivity.progressDialog.isShowing());
        AppTestSupport.idleUntil(() -> !SettingActivity.progressDialog.isShowing());
    }

    @Test
    public void mainPassesConsentOffOnlyForNonPersonalizedAds() throws Exception {
        AppTestSupport.startFeed();
        // UNKNOWN and PERSONALIZED_ADS must both give consent true; only NON_PERSONALIZED_ADS
        // gives false, which the startsWith check encodes.
        for (String status : new String[]{"UNKNOWN", "PERSONALIZED_ADS", "NON_PERSONALIZED_ADS"}) {
            ConsentPreferences.setPersonalizedAdsStatus(status, app);
            // A fresh MainActivity for each status, since the stored consent is read and handed to
            // PrineRel during setup.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(status, !status.startsWith("NON"), PrineRel.getInstance().getConfiguration().getUserConsent());
        }
    }
}
