/*
 * Robolectric tests of RewardAdView: binding, the reward countdown, the retain dialog, clicks and
 * release. Each test builds a view wired to two lists, one for listener calls and one for error
 * codes. Time moves only when idle advances the main looper. AdReportHelper and AdEventReporter
 * keep their reports in static lists, each report an Object[] with the method name first, so setUp
 * clears them and the asserts pick reports by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts from a bound view whose ad lasts 30 s, grants its reward at 15 s and has retain
 * type 8.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdViewTest {
    Activity activity;
    RewardAdView view;
    AdData ad;
    final List<String> calls = new ArrayList<>();
    final List<Integer> errors = new ArrayList<>();

    @Before
    public void setUp() {
        AdReportHelper.reports.clear();
        AdEventReporter.reports.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = newView(activity);
        ad = new AdData();
        ad.codeId = "code";
        ad.adType = AdTypeChecker.TYPE_REWARD;
        ad.landingInfo = new AdData.LandingInfo();
        ad.landingInfo.url = "https://example.com/ad";
        ad.videoInfo = new AdVideoInfo();
        ad.videoInfo.totalDuration = 30;
        ad.videoInfo.rewardDuration = 15;
        ad.videoInfo.retainType = 8;
    }

    /**
     * The context is a parameter so that one test can bind with a context that is not an activity.
     */
    RewardAdView newView(android.content.Context context) {
        RewardAdView v = new RewardAdView(context);
        v.setMediaListener(e -> errors.add(e.code));
        v.setRewardVideoAdListener(new RewardVideoListener() {
            public void onRewardVerify() { calls.add("reward"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClose() { calls.add("close"); }
        });
        return v;
    }

    void bind() {
        view.bindAd(ad, new AdConfig(), "slot", 2, 4);
        activity.setContentView(view);
    }

    /**
     * Advances the main looper clock by the given seconds and runs the tasks that come due;
     * idle(0) runs only those already due.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Searches from the end, so the newest report with that name wins; null when there is none.
     */
    static Object[] last(List<Object[]> reports, String name) {
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i)[0].equals(name)) return reports.get(i);
        }
        return null;
    }

    static int count(List<Object[]> reports, String name) {
        int n = 0;
        for (Object[] r : reports) n += r[0].equals(name) ? 1 : 0;
        return n;
    }

    /**
     * Sends a single ACTION_UP with no matching down; the view's handlers get the coordinates from
     * it.
     */
    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The progress text has the form "elapsed / reward".
     */
    String progress() {
        return view.retainView.progressView.getText().toString();
    }

    @Test
    public void bindAddsTheAdViewThenTheRetainDialogTitledWithTheSlot() {
        bind();
        // The ad view is added first and the retain view last, so the retain view sits on top.
        assertSame(view.adView, view.getChildAt(0));
        assertSame(view.retainView, view.getChildAt(view.getChildCount() - 1));
        assertEquals("slot", view.retainView.titleView.getText().toString());
        assertTrue(view.retainView.panel.isShown());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void bindWithoutVideoInfoDismissesTheDialogAndWithoutActivityReports402129() {
        // With no video info, binding hides the retain panel at once.
        ad.videoInfo = null;
        bind();
        assertEquals(View.GONE, view.retainView.panel.getVisibility());

        // An application context has no activity, so binding creates no ad view and reports error
        // 402129 through the media listener.
        view = newView(activity.getApplicationContext());
        view.bindAd(ad, new AdConfig(), "slot", 2, 4);
        assertNull(view.adView);
        assertEquals(Arrays.asList(402129), errors);
    }

    @Test
    public void countdownRewardsOnceThenEnablesCloseAndForegroundPausesIt() {
        bind();
        idle(0);
        // The count starts at 0 when the first posted tick runs.
        assertEquals("0 / 15", progress());
        idle(5);
        assertEquals("5 / 15", progress());
        // onForeground stops the count and pauses the ad view in AdManager, so 10 more seconds
        // leave it at 5; onBackground undoes both.
        view.retainListener.onForeground();
        idle(10);
        assertEquals("5 / 15", progress());
        assertTrue(AdManager.getInstance().paused.contains(view.adView));
        view.retainListener.onBackground();
        assertFalse(AdManager.getInstance().paused.contains(view.adView));
        // Counting resumes: 5 + 9 = 14, and one more second reaches 15, which grants the reward
        // once and makes the retain background transparent (color 0).
        idle(9);
        assertEquals("14 / 15", progress());
        assertFalse(calls.contains("reward"));
        idle(1);
        assertEquals(Collections.singletonList("reward"), calls.subList(1, calls.size()));
        assertEquals(View.GONE, view.retainView.panel.getVisibility());
        assertEquals(0, ((ColorDrawable) view.retainView.getBackground()).getColor());
        // The close control appears only at the 30-second total, 15 + 14 + 1 s; the handler is
        // then cleared, so the count stops.
        idle(14);
        assertFalse(view.retainView.closeView.isShown());
        idle(1);
        assertTrue(view.retainView.closeView.isShown());
        assertNull(view.handler);
        assertEquals(1, Collections.frequency(calls, "reward"));
    }

    @Test
    public void closeBeforeTheRewardShowsTheRetainDialogAndAfterItCloses() {
        bind();
        idle(0);
        // Before the reward, the close click shows the retain dialog again and reports
        // reportRetainShow, without closing or finishing the activity.
        view.retainView.dismiss();
        view.retainView.closeView.performClick();
        assertTrue(view.retainView.panel.isShown());
        Object[] shown = last(AdReportHelper.reports, "reportRetainShow");
        assertEquals(Arrays.asList(1, 8, ad, "slot", "code", "1", 1), Arrays.asList(shown).subList(1, 8));
        assertFalse(calls.contains("close") || activity.isFinishing());

        // After 30 s the close control is shown; the down and up go through the decor view at its
        // location so that normal touch dispatch reaches it.
        idle(30);
        int[] at = new int[2];
        view.retainView.closeView.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        // The close is finished by a task posted to the main looper, so that task has to run
        // before the asserts.
        idle(0);
        assertTrue(calls.contains("close") && activity.isFinishing());
        assertEquals(Arrays.asList(ad, "slot", "code", 5, 0, 6),
                Arrays.asList(last(AdReportHelper.reports, "reportRetainClose")).subList(1, 7));
    }

    @Test
    public void aLoadErrorEnablesCloseAndLetsTheCloseThroughAsDoesGivingUp() {
        // A landing URL without a scheme fails to load; error 402135 is reported both to the media
        // listener and in reportAdResult, and the close control is shown at once.
        ad.landingInfo.url = "ad.html";
        bind();
        idle(0);
        assertEquals(Arrays.asList(402135), errors);
        assertEquals(Arrays.asList(0, 402135), Arrays.asList(last(AdReportHelper.reports, "reportAdResult")).subList(5, 7));
        assertTrue(view.retainView.closeView.isShown());
        view.retainView.closeView.performClick();
        assertTrue(calls.contains("close") && activity.isFinishing());

        // Calling setUp again gives a fresh activity, view and ad for the second case.
        setUp();
        bind();
        // Giving up closes at once and clears the handler.
        view.retainView.giveUpView.performClick();
        assertTrue(calls.contains("close") && activity.isFinishing());
        assertNull(view.handler);
    }

    @Test
    public void adAndGestureClicksReportWhatTheViewComputed() {
        bind();
        // The ad listener's click sets reportType to 6 and registers the view's download listener
        // for this ad.
        view.adListener.onClick(null, "", null, 0, "", 0, null);
        assertEquals(6, ad.reportType);
        assertEquals(Arrays.asList(ad, 0, 6, 1, -999, -999, -999, -999, 1, "slot", "code", "1", 4, true),
                Arrays.asList(last(AdReportHelper.reports, "reportClickDetail")).subList(1, 15));
        assertSame(view.downloadListener, AdInstallHelper.listeners.get(ad));

        // A gesture tap reports its coordinates (12, 34) in both reporters, and each click reaches
        // onAdClick.
        tap(view.gestureView, 12, 34);
        assertEquals(Arrays.asList(5, 2, 12, 34),
                Arrays.asList(last(AdReportHelper.reports, "reportClickDetail")).subList(3, 7));
        assertEquals(Arrays.asList(ad, AdEnums.Event.CLICK, 12, 34, 12, 34, -999, -999, -999, -999, "slot",
                AdEnums.Callback.CLICK), Arrays.asList(last(AdEventReporter.reports, "reportEventDetail")).subList(1, 13));
        assertEquals(Arrays.asList("click", "click"), calls);
    }

    @Test
    public void retainClicks503And505RewardAtOnceAndReportAnd504Closes() {
        bind();
        // A tap on the reward area grants the reward at once, hides the panel and sets reportType
        // to 6. The report has true at index 17 and detainArea "1" in the map at index 18.
        tap(view.retainView.rewardView, 7, 8);
        assertEquals(Collections.singletonList("reward"), calls);
        assertEquals(View.GONE, view.retainView.panel.getVisibility());
        assertEquals(6, ad.reportType);
        Object[] r = last(AdReportHelper.reports, "reportInteractiveClick");
        assertEquals(Arrays.asList(-1, 4, 1, 0, 0, 7, 8, 1, "slot"), Arrays.asList(r).subList(2, 11));
        assertEquals(true, r[17]);
        assertEquals("1", ((Map<?, ?>) r[18]).get("detainArea"));

        // The end card sets reportType 7, false and detainArea "0", and grants no second reward.
        tap(view.retainView.endCardView, 7, 8);
        r = last(AdReportHelper.reports, "reportInteractiveClick");
        assertEquals(7, ad.reportType);
        assertEquals(false, r[17]);
        assertEquals("0", ((Map<?, ?>) r[18]).get("detainArea"));
        assertEquals(Collections.singletonList("reward"), calls);

        // The leave control closes and finishes the activity, and reportRetainClose records it.
        tap(view.retainView.leaveView, 1, 1);
        assertTrue(calls.contains("close") && activity.isFinishing());
        assertEquals(Arrays.asList(1, 0, 7), Arrays.asList(last(AdReportHelper.reports, "reportRetainClose")).subList(4, 7));
    }

    @Test
    public void retainClickMTypeFollowsTheAdsKindAndWhatIsInstalled() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.app";
        shadowOf(activity.getPackageManager()).installPackage(pkg);
        ResolveInfo opener = new ResolveInfo();
        opener.activityInfo = new ActivityInfo();
        opener.activityInfo.packageName = "com.example.app";
        opener.activityInfo.name = "Opener";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://open")), opener);
        bind();
        AdData.AppInfo app = new AdData.AppInfo();
        AdExtraInfo extra = new AdExtraInfo();
        extra.type = 1;
        // Each row sets the ad's kind, taps the reward area and expects the mType at index 2 of
        // the report. Rows show the rules: h5 gives 3. A download gives 2 when installed and 4
        // when not. A resolvable scheme gives 3 with extra type 1 and 2 without it. An
        // unresolvable scheme gives 1.
        Object[][] cases = {
                // h5, appDownload, package, scheme, extra, mType
                {true, false, null, null, null, 3},
                {false, true, "com.example.app", null, null, 2},
                {false, true, "com.example.none", null, null, 4},
                {false, false, null, "app://open", extra, 3},
                {false, false, null, "app://open", null, 2},
                {false, false, null, "none://open", extra, 1},
        };
        for (Object[] c : cases) {
            ad.h5 = (Boolean) c[0];
            ad.appDownload = (Boolean) c[1];
            app.packageName = (String) c[2];
            app.schemeUrl = (String) c[3];
            // The same AppInfo object is mutated and set on the ad in every row.
            ad.appInfo = app;
            ad.extraInfo = (AdExtraInfo) c[4];
            tap(view.retainView.rewardView, 0, 0);
            assertEquals(Arrays.toString(c), c[5], last(AdReportHelper.reports, "reportInteractiveClick")[2]);
        }
    }

    @Test
    public void firstPreDrawReportsTheShowOnceAndReleaseStopsIt() {
        bind();
        idle(0);
        // The first pre-draw reports the show once, both to the listener and in one reportEvent.
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(Collections.singletonList("show"), calls);
        assertEquals(Arrays.asList(ad, 0, "slot", "code", "1", 4, -999),
                Arrays.asList(last(AdReportHelper.reports, "reportShow")).subList(1, 8));
        assertEquals(1, count(AdEventReporter.reports, "reportEvent"));

        // After release, clearing shown and drawing again reports nothing more. Release also
        // clears the handler, destroys the ad view in AdManager and removes the download listener
        // for this ad.
        view.releaseAd();
        assertNull(view.handler);
        view.shown = false;
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(Collections.singletonList("show"), calls);
        assertTrue(AdManager.getInstance().destroyed.contains(view.adView));
        assertFalse(AdInstallHelper.listeners.containsKey(ad));
    }

    @Test
    public void muteTogglesAndTheCloseHintFollowsTheCloseControl() {
        bind();
        // Each click toggles mute on the ad view in AdManager.
        view.retainView.muteView.performClick();
        assertTrue(AdManager.getInstance().muted.contains(view.adView));
        view.retainView.muteView.performClick();
        assertFalse(AdManager.getInstance().muted.contains(view.adView));

        // The hint text changes once enableClose has made the close control available.
        view.updateCloseHint();
        assertEquals("请待关闭按钮出现进行关闭", view.retainView.closeHintView.getText().toString());
        view.retainView.enableClose();
        view.updateCloseHint();
        assertEquals("请点击关闭按钮进行关闭", view.retainView.closeHintView.getText().toString());
    }

    /**
     * Each fixed-argument method forwards to its general form: mode 3, mode -2, base 0, and mode 1
     * for the scaled call. String concatenation makes "mode " + 1 + 2 + 3 + CLICK into "mode
     * 123CLICK".
     */
    @Test
    public void baseDispatcherForwardsWithItsFixedArgument() {
        List<String> got = new ArrayList<>();
        BaseDispatcher d = new BaseDispatcher() {
            public void dispatchWithMode(int b, int r, int mode, AdEnums.Callback cb) { got.add("mode " + b + r + mode + cb); }
            public void dispatchWithLevel(int b, int r, int level, AdEnums.Callback cb) { got.add("level " + b + r + level + cb); }
            public void dispatchWithBase(int b, int r, int base, AdEnums.Callback cb) { got.add("base " + b + r + base + cb); }
            public void dispatchScaled(int b, int r, double s, double f, int mode, AdEnums.Callback cb) {
                got.add("scaled " + b + r + s + f + mode + cb);
            }
        };
        d.dispatchMode3(1, 2, AdEnums.Callback.CLICK);
        d.dispatchModeMinus2(1, 2, AdEnums.Callback.SLIDE);
        d.dispatchDefault(1, 2, AdEnums.Callback.WIPE);
        d.dispatchScaledDefault(1, 2, 1.5, 0.5, AdEnums.Callback.SHAKE);
        assertEquals(Arrays.asList("mode 123CLICK", "mode 12-2SLIDE", "base 120WIPE", "scaled 121.50.50SHAKE"), got);
    }
}
