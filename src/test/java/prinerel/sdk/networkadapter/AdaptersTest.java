/*
 * Robolectric tests that drive the Smaato and Amazon adapters the way the PrineRel SDK would and
 * record every listener report in order. Each test gets a fresh activity and an initialised
 * PrineRel instance. The helpers then fill in each adapter's response item and listener directly.
 * The ad views answer loads through posts to the main looper, so a test must call idle() before
 * any ready or fail report appears. Each test then compares the recorded list's text, such as
 * "[ready, click]", against the expected sequence.
 */
package prinerel.sdk.networkadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.belbetec.newsalbania.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelConfiguration;
import prinerel.sdk.base.PrineRelResponseItem;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

/** The network adapters as the PrineRel SDK drives them: load, then the onAmr* reports. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Holds the listener reports in the order they arrive, shared by every adapter a test creates.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private WeakReference<Activity> ref;

    /**
     * Implements both listener interfaces, so one recorder serves banner and full-screen adapters
     * alike.
     */
    private class Heard implements PrineRelBannerInterface.Listener, PrineRelFullScreenInterface.Listener {
        public void onAmrReady() { heard.add("ready"); }
        public void onAmrFail(PrineRelResponseItem item, String message) { heard.add("fail " + message); }
        public void onAmrClick() { heard.add("click"); }
        public void onAmrDismiss() { heard.add("dismiss"); }
        public void onAmrComplete() { heard.add("complete"); }
    }

    @Before
    public void initSdk() {
        // A new activity per test, passed to the adapters only through the weak reference below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ref = new WeakReference<>(activity);
        PrineRel.getInstance().init(new PrineRelConfiguration.Builder(activity, "app").build(), null);
    }

    private static PrineRelResponseItem item(String adSpaceId, int zoneSize) {
        PrineRelResponseItem item = new PrineRelResponseItem();
        item.AdSpaceId = adSpaceId;
        item.ZoneSize = zoneSize;
        return item;
    }

    /**
     * Fills the adapter's fields directly instead of going through an SDK load. The generic type
     * hands back the adapter's own class for the test to call.
     */
    private <T extends PrineRelBannerInterface> T banner(T adapter, String adSpaceId, int zoneSize) {
        adapter.mBannerResponseItem = item(adSpaceId, zoneSize);
        adapter.mListener = new Heard();
        return adapter;
    }

    /**
     * Full-screen adapters get zone size 0, because only the ad space id matters to them here.
     */
    private PrineRelSmaatoFullScreenAdapter fullScreen(String adSpaceId) {
        PrineRelSmaatoFullScreenAdapter adapter = new PrineRelSmaatoFullScreenAdapter();
        adapter.mBannerResponseItem = item(adSpaceId, 0);
        adapter.mListener = new Heard();
        return adapter;
    }

    /**
     * Runs everything posted to the main looper, which is where the stubbed views finish their
     * loads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smaatoBannerIsReadyWithItsSizedView() {
        // Each row is {zone size, expected width, expected height}. For example, zone size 50
        // gives 320 by 50, since the layout size is the banner size times the display density,
        // which is 1.0 at Robolectric's default mdpi.
        int[][] sizes = {{50, 320, 50}, {250, 300, 250}};
        for (int[] size : sizes) {
            PrineRelSmaatoBannerAdapter adapter = banner(new PrineRelSmaatoBannerAdapter(), "zone", size[0]);
            // true only means the load was started, since the ready report arrives after idle().
            assertEquals(true, adapter.loadBanner(ref));
            idle();
            View view = adapter.getBannerAdView(ref);
            assertEquals(size[1], view.getLayoutParams().width);
            assertEquals(size[2], view.getLayoutParams().height);
            view.performClick();
        }
        // Each pass reports ready on load and click on tap, so two sizes give two pairs.
        assertEquals("[ready, click, ready, click]", heard.toString());
    }

    @Test
    public void smaatoNativeIsRenderedIntoTheBindersViews() {
        PrineRelSmaatoBannerAdapter adapter = banner(new PrineRelSmaatoBannerAdapter(), "n1", 0);
        adapter.loadNative(ref);
        idle();
        PrineRelViewBinder binder = new PrineRelViewBinder();
        // The binder borrows the ids of an existing app layout as title, text and call-to-action
        // views.
        binder.layoutId = R.layout.add_newspaper_popup;
        binder.titleId = R.id.et_newspaper_name;
        binder.textId = R.id.et_newspaper_url;
        binder.callToActionId = R.id.btn_add_newspaper;
        View view = adapter.getNativeAdView(LayoutInflater.from(activity), binder, ref, null);
        // The native text is expected to be built from the ad space id, here "n1".
        assertEquals("Ad n1", ((TextView) view.findViewById(R.id.et_newspaper_name)).getText().toString());
        assertEquals("Sponsored content from ad space n1", ((TextView) view.findViewById(R.id.et_newspaper_url)).getText().toString());
        assertEquals("Learn more", ((TextView) view.findViewById(R.id.btn_add_newspaper)).getText().toString());
        view.findViewById(R.id.btn_add_newspaper).performClick();
        assertEquals("[ready, click]", heard.toString());
    }

    @Test
    public void smaatoInterstitialShownThenClosedReportsDismiss() {
        PrineRelSmaatoFullScreenAdapter adapter = fullScreen("i1");
        adapter.loadInterstitial();
        // Nothing is reported before the looper runs, so ready is never sent from inside
        // loadInterstitial().
        assertEquals("[]", heard.toString());
        idle();
        adapter.showInterstitial();
        // Dismissing the shown dialog stands for the user closing the ad, which should report
        // dismiss.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[ready, dismiss]", heard.toString());
    }

    @Test
    public void smaatoRewardedReportsCompleteThenDismiss() {
        PrineRelSmaatoFullScreenAdapter adapter = fullScreen("r1");
        adapter.loadVideo();
        idle();
        adapter.showVideo();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // A rewarded video reports complete before dismiss when its dialog is closed.
        assertEquals("[ready, complete, dismiss]", heard.toString());
    }

    @Test
    public void smaatoFailedLoadsReportTheSdkError() {
        // An empty ad space id makes each of the four loads fail. One idle() delivers all four
        // failures in load order, each reporting the error's name.
        banner(new PrineRelSmaatoBannerAdapter(), "", 50).loadBanner(ref);
        banner(new PrineRelSmaatoBannerAdapter(), "", 0).loadNative(ref);
        fullScreen("").loadInterstitial();
        fullScreen("").loadVideo();
        idle();
        assertEquals("[fail INVALID_REQUEST, fail INVALID_REQUEST, fail INVALID_REQUEST, fail INVALID_REQUEST]",
                heard.toString());
    }

    @Test
    public void amazonBannerMapsTheZoneSizeAndReportsFailures() {
        // Each row is {zone size, expected AdSize, expected layout width}. For example, 90 maps to
        // SIZE_728x90 with width 728.
        Object[][] sizes = {{250, AdSize.SIZE_300x250, 300}, {90, AdSize.SIZE_728x90, 728}, {50, AdSize.SIZE_320x50, 320}};
        for (Object[] size : sizes) {
            PrineRelAmazonBannerAdapter adapter = banner(new PrineRelAmazonBannerAdapter(), "key", (Integer) size[0]);
            adapter.loadBanner(ref);
            idle();
            AdLayout view = (AdLayout) adapter.getBannerAdView(ref);
            assertEquals(size[1], view.getAdSize());
            assertEquals(size[2], view.getLayoutParams().width);
        }
        // With an empty ad space id, the load fails with the no-app-key message, prefixed by the
        // name of the callback that reported it.
        PrineRelAmazonBannerAdapter failed = banner(new PrineRelAmazonBannerAdapter(), "", 50);
        failed.loadBanner(ref);
        idle();
        assertEquals("[ready, ready, ready, fail onAdFailedToLoad: No app key was set]", heard.toString());
        failed.destroyBanner(); // no ad was loaded, so there is nothing to destroy
    }

    @Test
    public void amazonInitAdapterDeclaresVersionAndFormats() {
        PrineRelAmazonInitAdapter init = new PrineRelAmazonInitAdapter();
        // Version strings and the format order are compared exactly, so reordering the formats
        // breaks this test.
        assertEquals(".a21", init.getAdapterVersion());
        assertEquals("2.2.0", init.getMinSdkVersion());
        assertArrayEquals(new String[]{"fullscreen_banner", "banner_banner"}, init.getFormats());
    }
}
