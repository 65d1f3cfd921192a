/*
 * Robolectric tests that drive a SplashAdView through loading, showing, gestures, skipping, timing
 * out and destroying. Results are checked through a listener that records each callback as a
 * string in calls, and through the static report and click lists that the helper classes fill.
 * Because those lists and the global splash timeout are static, setUp clears them before every
 * test. Some tests call setUp again partway through to start over. The report helper picks the
 * latest report by name and slices its argument array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {
    Activity activity;
    SplashAdView view;
    AdData ad;
    /**
     * Holds listener callbacks in call order. ready holds the content handed to onAdReady, which
     * the tests then attach, tap or inspect.
     */
    final List<String> calls = new ArrayList<>();
    SplashAdContent ready;

    @Before
    public void setUp() {
        // Setting splashTimeout to 0 makes views use their config's clamped timeout, as the
        // timeout test shows.
        AdReportHelper.reports.clear();
        AdClickHandler.clicks.clear();
        AdSettings.getInstance().splashTimeout = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = newView(4000);
        view.listener = new SplashListener() {
            public void onAdEvent(AdError e) { calls.add("event " + e.code + " " + e.message); }
            public void onAdReady(SplashAdContent content) { ready = content; calls.add("ready"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdSkip() { calls.add("skip"); }
            public void onAdDismissed() { calls.add("dismissed"); }
            public void onAdShow() { calls.add("show"); }
        };
        ad = new AdData();
        ad.landingInfo = new AdData.LandingInfo();
        ad.landingInfo.url = "https://example.com/splash";
        ad.imageUrl = "https://example.com/splash.png";
    }

    SplashAdView newView(int timeout) {
        AdConfig config = new AdConfig();
        config.placeId = "place";
        config.timeout = timeout;
        return new SplashAdView(activity, config) {};
    }

    /** Loads the ad and lets the host show the content it got. */
    void show() {
        // Attaching the content to the activity is what produces the SHOW report. The calls list
        // is cleared afterwards, so tests see only callbacks made after showing.
        view.onAdLoaded(ad);
        activity.setContentView(ready);
        calls.clear();
    }

    /**
     * Scans from the end, so the most recent report with that name wins. Element 0 of each report
     * is its name, so report("reportEvent", 1, 3) gives the first two arguments. Gives null when
     * no such report exists.
     */
    static List<Object> report(String name, int from, int to) {
        for (int i = AdReportHelper.reports.size() - 1; i >= 0; i--) {
            Object[] r = AdReportHelper.reports.get(i);
            if (r[0].equals(name)) return Arrays.asList(r).subList(from, to);
        }
        return null;
    }

    static int count(String name) {
        int n = 0;
        for (Object[] r : AdReportHelper.reports) n += r[0].equals(name) ? 1 : 0;
        return n;
    }

    @Test
    public void timeoutIsTheGlobalOneOrTheConfigsClampedTo3000To5000() {
        // With a config of 4000 the value is kept, 2000 is raised to 3000 and 8000 is lowered to
        // 5000. A nonzero global value of 7000 replaces the config value without clamping. The
        // global is reset because it is shared.
        assertEquals(4000, view.getDuration());
        assertEquals(3000, newView(2000).getDuration());
        assertEquals(5000, newView(8000).getDuration());
        AdSettings.getInstance().splashTimeout = 7000;
        assertEquals(7000, newView(2000).getDuration());
        AdSettings.getInstance().splashTimeout = 0;
    }

    @Test
    public void loadBindsOneContentReportsAndTellsTheListenerItIsReady() {
        view.onAdLoaded(ad);
        assertSame(view.splashView, ready);
        assertSame(ad, ready.adData);
        assertEquals(view.adSpace.getRequestId(), ready.requestId);
        // Arguments 1 to 3 of the load report are "3", the ad and the config's placeId.
        assertEquals(Arrays.asList("3", ad, "place"), report("reportLoaded", 1, 4));
        assertEquals(Arrays.asList(ad, AdEnums.AdEventType.LOADED), report("reportEvent", 1, 3));
        assertTrue(AdImageLoader.preloaded.contains(ad));
        assertEquals(Collections.singletonList("ready"), calls);

        // A second load rebinds the existing content view to the new ad instead of making a new
        // one. It does not preload the new ad's image.
        AdData second = new AdData();
        view.onAdLoaded(second);
        assertSame(ready, view.splashView);
        assertSame(second, ready.adData);
        assertTrue(!AdImageLoader.preloaded.contains(second));
    }

    @Test
    public void showRecordsTheExposureOnceAndAnUnpricedBidAdSends402136Once() {
        // A bid type of 2 with no price set is the case that should produce the 402136 event.
        ad.bidType = 2;
        view.onAdLoaded(ad);
        calls.clear();
        // Attaching alone records the SHOW event, before onAdShow is called.
        activity.setContentView(ready);
        assertEquals(Arrays.asList(ad, AdEnums.AdEventType.SHOW), report("reportEvent", 1, 3));
        // After attaching and this call, there is one 402136 event, which comes before the show
        // callback, and one reportShow. So the exposure is counted only once. The message is
        // compared as escaped text.
        view.onAdShow();
        assertEquals(Arrays.asList("event 402136 " + "\u4e8c\u4ef7\u8ba1\u8d39\u5e7f\u544a\u4f4d\uff0c"
                + "\u672a\u4f20\u5165\u4ef7\u683c\u6216\u4f20\u5165\u503c\u65e0\u6548", "show"), calls);
        assertEquals(1, count("reportShow"));
        // Arguments 1 to 5 of reportShow are the ad, the view's adSpace, 2, 2 and "3".
        assertEquals(Arrays.asList(ad, view.adSpace, 2, 2, "3"), report("reportShow", 1, 6));

        // Starts the test over with a price of 1.5, so no 402136 event is due. After show() clears
        // calls, a further onAdShow adds no second show callback.
        setUp();
        ad.bidType = 2;
        ad.price = 1.5;
        show();
        view.onAdShow();
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void tapBeforeTheExposureDoesNothingAndAfterItClicksReportsAndCloses() {
        view.onAdLoaded(ad);
        calls.clear();
        // A tap on content that was never attached reports no click, because the exposure has not
        // happened.
        ready.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 6, 0));
        assertEquals(0, count("reportClick"));

        activity.setContentView(ready);
        calls.clear();
        // An ACTION_UP at (5, 6) counts as a plain tap. It sets interactionType 1, reports both
        // coordinate pairs as 5, 6 and detaches the content.
        ready.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 6, 0));
        assertEquals(Collections.singletonList("click"), calls);
        assertEquals(1, ad.interactionType);
        assertEquals(Arrays.asList(ad, true, 5, 6, 5, 6, "3", 1, view.adSpace.getRequestId(), 1, false, false),
                report("reportClick", 1, 13));
        assertEquals(Arrays.asList(AdEnums.AdEventType.CLICK, 5, 6, 5, 6),
                report("reportEventDetail", 2, 7));
        assertNull(ready.getParent());
    }

    @Test
    public void gesturesClickWithTheirInteractionAndClickTypes() {
        show();
        // The gesture flag passes through as element 2 of the click record and of reportClick.
        // With the flag true interactionType becomes 2, and with it false interactionType becomes
        // 1.
        view.handleSwipe(ad, 1, 2, 3, 4, true, AdEnums.Callback.CLICK);
        assertEquals(Arrays.asList(2, true, true), Arrays.asList(ad.interactionType,
                AdClickHandler.clicks.get(0)[2], report("reportClick", 2, 3).get(0)));
        view.handleSwipe(ad, 1, 2, 3, 4, false, AdEnums.Callback.CLICK);
        assertEquals(Arrays.asList(1, false, false), Arrays.asList(ad.interactionType,
                AdClickHandler.clicks.get(1)[2], report("reportClick", 2, 3).get(0)));
        // A slide sets interactionType 9 and tags reportEventDetail element 13 as SLIDE. A wipe is
        // tagged WIPE in the same slot.
        view.onSlide(0, 0, null, 1, 2, 3, 4);
        assertEquals(Arrays.asList(9, false, AdEnums.Callback.SLIDE), Arrays.asList(ad.interactionType,
                AdClickHandler.clicks.get(2)[2], report("reportEventDetail", 13, 14).get(0)));
        view.onWipe(ad, 1, 2, 3, 4, true);
        assertEquals(Arrays.asList(true, AdEnums.Callback.WIPE),
                Arrays.asList(AdClickHandler.clicks.get(3)[2], report("reportEventDetail", 13, 14).get(0)));
        // A shake reports -999 as reportClick element 3. Its two values arrive as touchX and
        // touchY of the ClickDetails in reportEventDetail element 7.
        view.onShakeEvent(0.5, 0.25);
        ClickDetails details = (ClickDetails) report("reportEventDetail", 7, 8).get(0);
        assertEquals(Arrays.asList(false, -999, AdEnums.Callback.SHAKE, 0.5, 0.25),
                Arrays.asList(AdClickHandler.clicks.get(4)[2], report("reportClick", 3, 4).get(0),
                        report("reportEventDetail", 13, 14).get(0), details.touchX, details.touchY));
        assertEquals(Collections.nCopies(5, "click"), calls);
    }

    @Test
    public void onlyUnguardedOrClickableAdsGoThrough() {
        // Without landing info the ad is not clickable, so a wipe or swipe with the flag false is
        // dropped. The flagged wipe, and the unflagged wipe once appInfo is set, both pass, which
        // gives 2 clicks.
        ad.landingInfo = null;
        show();
        view.onWipe(ad, 1, 2, 3, 4, false);
        view.handleSwipe(ad, 1, 2, 3, 4, false, AdEnums.Callback.CLICK);
        assertEquals(0, count("reportClick"));
        view.onWipe(ad, 1, 2, 3, 4, true);
        ad.appInfo = new AdData.AppInfo();
        view.onWipe(ad, 1, 2, 3, 4, false);
        assertEquals(2, count("reportClick"));
    }

    @Test
    public void skipThenCloseReportsTheDismissOnceAndClosesTheContent() {
        show();
        // The skip button detaches the content. The later close adds dismissed and reports the
        // dismiss once, with reason 1.
        ready.skipView.performClick();
        assertNull(ready.getParent());
        view.onAdClosed();
        assertEquals(Arrays.asList("skip", "dismissed"), calls);
        assertEquals(1, count("reportDismiss"));
        assertEquals(Arrays.asList(1, "3", view.adSpace.getRequestId()), report("reportDismiss", 3, 6));
    }

    @Test
    public void theSplashDurationEndsInACloseReportedWithReason2() {
        show();
        // At 3999 ms nothing has closed. One more millisecond reaches the 4000 ms config duration,
        // and the close is reported with reason 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertEquals(0, count("reportDismiss"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singletonList("dismissed"), calls);
        assertEquals(2, report("reportDismiss", 3, 4).get(0));
        assertNull(ready.getParent());
    }

    @Test
    public void afterDestroyClicksSkipsAndClosesAreIgnored() {
        show();
        // After destroy, skip, click, skip and close calls all produce no callbacks and no
        // reports, and the content stays detached.
        view.onAdDestroyed();
        ready.skipView.performClick();
        view.handleAdClick(ad, 1, 2, 3, 4, true, false, AdEnums.Callback.CLICK);
        view.onAdSkipped();
        view.onAdClosed();
        assertEquals(Collections.emptyList(), calls);
        assertEquals(0, count("reportDismiss") + count("reportClick"));
        assertNull(ready.getParent());
    }

    @Test
    public void errorsAndEventsReachTheListener() {
        // Errors, events and click events all arrive through onAdEvent, as code and message.
        view.onAdError(new AdFailure(1, "load failed"));
        view.onAdEvent(new AdEvent(2, "event"));
        view.onClickEvent(new AdEvent(3, "click event"));
        assertEquals(Arrays.asList("event 1 load failed", "event 2 event", "event 3 click event"), calls);
    }
}
