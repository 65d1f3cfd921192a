/*
 * Robolectric tests that drive the static AppLog facade as a host app would and then inspect the
 * DefaultAppLogCore behind it. Every test reaches the same core through AppLog.getCore. Each event
 * lands in core.buffer.pending, and its name also goes to the recorder callback. A test asserts on
 * those two views and on the values AppLog reads back. setUp and tearDown undo the switches,
 * listeners and server info that a test may leave behind, so tests do not depend on their run
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** AppLog used as a host app would. Its core is shared by all tests, so each sets what it needs. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    Context ctx;
    DefaultAppLogCore core;
    /**
     * Event names seen by the recorder, in call order. Several tests compare the whole list, so it
     * must start empty.
     */
    List<String> names = new ArrayList<>();
    EventCallback recorder = (name, params) -> names.add(name);

    /**
     * Builds a JSONObject from alternating key and value arguments, e.g. json("a", 1) gives
     * {"a":1}, by passing null as the first argument of the core's helper.
     */
    static JSONObject json(Object... kv) {
        return DefaultAppLogCore.json(null, kv);
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The cast only holds while AppLog's core is a DefaultAppLogCore; the tests read its
        // buffer fields directly.
        core = (DefaultAppLogCore) AppLog.getCore();
        // The buffer outlives each test, so leftover events would break the size and index asserts
        // below.
        core.buffer.pending.clear();
        // Both switches are turned back on because some tests turn off tracking or, through
        // setNotification, uploading.
        AppLog.setEnabled(true);
        AppLog.setSubmitEnabled(true);
        AppLog.addEventCallback(recorder);
    }

    @After
    public void tearDown() {
        // The recorder is added again in every setUp; removing it keeps each name from being
        // recorded twice in later tests.
        AppLog.removeEventCallback(recorder);
        // Without server info, a later test's flush keeps its events queued instead of posting
        // them to a collector that no longer runs.
        AppLog.setServerInfo(null);
        AppLog.setUploadRequest(null);
        AppLog.setDebugMode(false);
    }

    public static class PageActivity extends Activity {
    }

    EventRecord last() {
        return core.buffer.pending.getLast();
    }

    @Test
    public void initFirstCallWinsAndEmptyDbNameBecomesDefault() {
        // Clearing the flag lets init run again in a core shared with earlier tests.
        AppLog.initialized = false;
        InitConfig first = new InitConfig("app-1", "ch-1");
        first.setDbName("");
        AppLog.init(ctx, first);
        // An empty database name is replaced with "applog_stats" during init.
        assertEquals("applog_stats", first.getDbName());
        assertSame(first, AppLog.getInitConfig());
        assertTrue(AppLog.isRunning());

        AppLog.initialized = false;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        InitConfig viaActivity = new InitConfig("app-2", "ch-2");
        // initWithActivity also sets the current page to the activity's class name.
        AppLog.initWithActivity(ctx, viaActivity, activity);
        assertEquals("applog_stats", viaActivity.getDbName());
        assertSame(viaActivity, AppLog.getInitConfig());
        assertEquals(Activity.class.getName(), AppLog.getCurrentPage());

        // AppLog is now initialized, so neither call applies this config: its database name stays
        // null and the earlier config is still the one returned.
        InitConfig late = new InitConfig("app-3", "ch-3");
        AppLog.init(ctx, late);
        AppLog.initWithActivity(ctx, late, activity);
        assertNull(late.getDbName());
        assertSame(viaActivity, AppLog.getInitConfig());
    }

    @Test
    public void debugModeLogsTheSecondInitWarning() {
        // A call made while already initialized only warns, and it logs that warning under the
        // "AppLog" tag only after debug mode is on.
        AppLog.initialized = true;
        ShadowLog.clear();
        AppLog.init(ctx, new InitConfig("quiet", null));
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
        AppLog.setDebugMode(true);
        AppLog.init(ctx, new InitConfig("loud", null));
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").size());
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.contains("initialized"));
    }

    @Test
    public void everyKindOfTrackingCallRecordsOneEvent() {
        List<EventRecord> plugged = new ArrayList<>();
        // The plugged tracker gets a copy of each record that goes into the buffer, so both counts
        // below are 14.
        AppLog.setEventTracker(plugged::add);
        List<Boolean> results = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Object target = new Object();
        AppLog.setObjectData(target, "hero");

        AppLog.sendEventV3("v3", json("a", 1));
        AppLog.onEvent("plain");
        AppLog.trackCustomEvent("custom", null);
        AppLog.trackActiveEvent("active", null);
        AppLog.trackEventWithCount("counted", null, 2);
        AppLog.trackEventBundle("bundle", bundle);
        AppLog.trackEventBundleWithCount("bundle2", bundle, 3);
        // setPrivateData names its event from the "event" key ("json"). sendEvent records "extra",
        // addCallbackData uses its "event" key ("cb"), and addBindingCallback records "page"; both
        // callbacks report true.
        AppLog.setPrivateData(json("event", "json"));
        AppLog.sendEvent(json("x", 1));
        AppLog.addCallbackData(json("event", "cb"), results::add);
        AppLog.addBindingCallback(json("y", 2), results::add);
        AppLog.trackLocation(39.5f, 116.5f, "wgs84");
        AppLog.trackObject(target);
        AppLog.trackObjectEvent(target, json("z", 3));

        assertEquals(List.of("v3", "plain", "custom", "active", "counted", "bundle", "bundle2", "json",
                "extra", "cb", "page", "location", "object", "object"), names);
        assertEquals(14, core.buffer.pending.size());
        assertEquals(14, plugged.size());
        assertEquals(List.of(true, true), results);
        // Index 4 is trackEventWithCount and index 6 is trackEventBundleWithCount; each count ends
        // up in the record's priority field.
        EventRecord counted = core.buffer.pending.get(4);
        assertEquals(2, counted.priority);
        EventRecord bundled = core.buffer.pending.get(6);
        assertEquals(3, bundled.priority);
        JSONObject location = core.buffer.pending.get(11).params;
        assertEquals("39.5 116.5", location.optDouble("latitude") + " " + location.optDouble("longitude"));
        assertEquals("v", bundled.params.optString("k"));
        // The last record comes from trackObjectEvent: it carries the "hero" tag set by
        // setObjectData, and the given params are merged in.
        assertEquals("hero", last().params.optString("tag"));
        assertEquals(3, last().params.optInt("z"));
        AppLog.setEventTracker(null);
    }

    @Test
    public void flushUploadsTheBatchWithHeadersToTheCollector() throws Exception {
        // The collector runs in the test and hands back the JSON body it last received.
        CollectorServer collector = new CollectorServer(0);
        List<String> calls = new ArrayList<>();
        int[] stats = new int[2];
        // Records the URL before the post and the code after it; the custom-request result
        // callback then adds a third entry.
        ServerRequestCallback request = new ServerRequestCallback() {
            public void onRequest(String url, String body) {
                calls.add("request " + url);
            }

            public void onResponse(int code) {
                calls.add("response " + code);
            }
        };
        try {
            AppLog.setServerInfo(new ServerInfo(collector.url()));
            AppLog.setUploadListener((count, code) -> {
                stats[0] = count;
                stats[1] = code;
            });
            AppLog.addCustomRequest(request, code -> calls.add("result " + code));
            AppLog.setCustomHeader("tenant", "t1");
            AppLog.sendEventV3("first", json("p", 1));
            AppLog.onEvent("second");
            // flush posts both queued events as one JSON array, in the order they were tracked,
            // and then empties the buffer.
            AppLog.flush();

            JSONArray got = new JSONArray(collector.receivedJson());
            assertEquals(2, got.length());
            assertEquals("first", got.getJSONObject(0).getString("event"));
            assertEquals(1, got.getJSONObject(0).getJSONObject("params").getInt("p"));
            assertEquals("second", got.getJSONObject(1).getString("event"));
            // Each event carries its own header with the three ids and the custom header set
            // above.
            for (int i = 0; i < 2; i++) {
                JSONObject header = got.getJSONObject(i).getJSONObject("header");
                assertEquals(AppLog.getDid(), header.getString("device_id"));
                assertEquals(AppLog.getInstallId(), header.getString("install_id"));
                assertEquals(AppLog.getSessionId(), header.getString("session_id"));
                assertEquals("t1", header.getString("tenant"));
            }
            assertEquals(2, stats[0]);
            assertEquals(200, stats[1]);
            assertEquals(List.of("request " + collector.url(), "response 200", "result 200"), calls);
            assertTrue(core.buffer.pending.isEmpty());
        } finally {
            // Runs even when an assert fails, so the collector is stopped and the upload listener
            // is cleared for later tests.
            AppLog.setRequestAndCallback(request, null);
            AppLog.setUploadListener(null);
            collector.stop();
        }
    }

    @Test
    public void eventsStayQueuedWithoutServerOrWhileUploadIsOff() {
        List<String> bodies = new ArrayList<>();
        // The request only records bodies and returns 200, so no network is used.
        AppLog.setUploadRequest((url, body) -> {
            bodies.add(body);
            return 200;
        });
        AppLog.onEvent("kept");
        // No server info is set yet, so flush leaves the event queued.
        AppLog.flush();
        AppLog.setServerInfo(new ServerInfo("http://collector.test/"));
        // Passing false turns uploading off, so syncNow posts nothing even though a server is now
        // set.
        AppLog.setNotification(false, "user choice");
        AppLog.syncNow();
        assertTrue(bodies.isEmpty());
        assertEquals(1, core.buffer.pending.size());

        // With uploading back on, one post carries the queued event and empties the buffer.
        AppLog.setSubmitEnabled(true);
        AppLog.syncNow();
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).contains("\"kept\""));
        assertTrue(core.buffer.pending.isEmpty());
    }

    @Test
    public void bufferKeepsTheNewest301Events() {
        // 305 events go into a buffer that holds 301, so the oldest four (e0 to e3) are dropped
        // and e4 comes first.
        for (int i = 0; i < 305; i++) {
            AppLog.onEvent("e" + i);
        }
        assertEquals(301, core.buffer.pending.size());
        assertEquals("e4", core.buffer.pending.getFirst().name);
        assertEquals("e304", last().name);

        // 100 batches of 5 tags give 500 tags, and 305 of them are kept; the tag list has its own
        // cap, not the event cap of 301.
        for (int i = 0; i < 100; i++) {
            core.buffer.addTags(new String[] {"a", "b", "c", "d", "e"});
        }
        assertEquals(305, core.buffer.recentTags.size());
    }

    @Test
    public void nothingIsTrackedWhileTrackingIsOff() {
        // While tracking is off, A/B testing also reports disabled, and manual, view and bundle
        // calls all record nothing.
        AppLog.setEnabled(false);
        assertFalse(AppLog.isAbTestEnabled());
        AppLog.onEvent("off");
        AppLog.trackViewClick(new View(ctx), null);
        AppLog.trackEventBundle("off", null);
        // Tracking is turned back on before the asserts, so a failing assert does not leave it
        // off.
        AppLog.setEnabled(true);
        assertTrue(core.buffer.pending.isEmpty());
        assertTrue(names.isEmpty());
    }

    @Test
    public void idsAreStableAndSessionsAndUserDataReset() {
        String did = AppLog.getDid();
        assertEquals(did, AppLog.getDid());
        // The device id is stable across calls and differs from the install id.
        assertNotEquals(did, AppLog.getInstallId());
        assertFalse(AppLog.getUdid().isEmpty() || AppLog.getOpenUdid().isEmpty());
        String session = AppLog.getSessionId();
        // clearSession and resetAbTest each start a new session id.
        AppLog.clearSession();
        String cleared = AppLog.getSessionId();
        assertNotEquals(session, cleared);
        AppLog.resetAbTest();
        assertNotEquals(cleared, AppLog.getSessionId());

        // The numeric id is stored as the string "42" and shows up in the header.
        AppLog.setUserUniqueId(42L);
        assertEquals("42", AppLog.getUserUniqueId());
        assertEquals("42", AppLog.getHeader().optString("user_unique_id"));
        AppLog.setAccount(new Account("u", "type"));
        assertTrue(AppLog.isSessionStarted());
        List<Map<String, String>> bound = new ArrayList<>();
        // bindCallback hands the same map back to the callback at once.
        AppLog.bindCallback(Map.of("phone", "p1"), bound::add);
        assertEquals(List.of(Map.of("phone", "p1")), bound);
        // clearUserData removes the user id and ends the session that setAccount started.
        AppLog.clearUserData();
        assertNull(AppLog.getUserUniqueId());
        assertFalse(AppLog.isSessionStarted());
    }

    @Test
    public void headersAndPropertiesReachTheHeader() {
        AppLog.setCustomHeader("old", "1");
        // setCustomHeaders replaces all custom headers, so the earlier "old" key is gone.
        AppLog.setCustomHeaders(Map.of("a", "1"));
        assertEquals(Map.of("a", "1"), AppLog.getCustomHeaders());
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra", 7);
        AppLog.setHeaders(extra);
        AppLog.setHeaderInfo(json("info", "i"));
        AppLog.setAppData(json("merged", "m"));
        // The header merges the custom headers, extra headers, header info, app data, provider
        // output, app name and channel into one object.
        AppLog.setPropertyProvider(1, () -> json("provided", true));
        AppLog.setAppName("Demo");
        AppLog.setChannel("store");
        JSONObject header = AppLog.getHeader();
        assertFalse(header.has("old"));
        assertEquals("1", header.optString("a"));
        assertEquals(7, header.optInt("extra"));
        assertEquals("i", header.optString("info"));
        assertEquals("m", header.optString("merged"));
        assertTrue(header.optBoolean("provided"));
        assertEquals("Demo", header.optString("app_name"));
        assertEquals("store", header.optString("channel"));

        AppLog.setCustomProperty("level", 5);
        assertEquals(Integer.valueOf(5), AppLog.getCustomValue("level", 0, Integer.class));
        // The default comes back when the stored value does not match the asked type, here an
        // Integer asked for as a String.
        assertEquals("none", AppLog.getCustomValue("level", "none", String.class));
    }

    @Test
    public void abVersionsAndExperiments() {
        List<JSONObject> changes = new ArrayList<>();
        AppLog.setConfigListener(changes::add);
        // The version string is copied into the header as "ab_version".
        AppLog.setAbTestVersions("v1,v2");
        // The extra data counts as one config change: the listener is called once with it, and its
        // keys become experiments.
        AppLog.setExtraData(json("button", "blue"));
        assertEquals("v1,v2", AppLog.getHeader().optString("ab_version"));
        assertEquals(1, changes.size());
        assertEquals("blue", changes.get(0).optString("button"));
        assertEquals("blue", AppLog.getExperiment("button").value);
        assertNull(AppLog.getExperiment("missing"));
    }

    @Test
    public void viewsDialogsAndPagesAreTrackedUnlessIgnoredOrAutoTrackIsOff() {
        Activity activity = Robolectric.buildActivity(PageActivity.class).get();
        View view = new View(ctx);
        // Tag, id and name are kept per view; the click event puts them into a "view" object in
        // its params.
        AppLog.setViewTag(view, "tag");
        AppLog.setViewId(view, "id");
        AppLog.setViewName(view, "buy");
        AppLog.trackViewClick(view, json("n", 1));
        JSONObject info = last().params.optJSONObject("view");
        assertEquals("buy", info.optString("name"));
        assertEquals("id", AppLog.getViewData(view).optString("id"));

        List<String> pages = new ArrayList<>();
        AppLog.addPageListener(pages::add);
        // Tracking the same activity twice notifies the page listener only once, yet the current
        // page and the last event both name the activity.
        AppLog.trackActivityData(activity, null);
        AppLog.trackActivityData(activity, null);
        assertEquals(List.of(PageActivity.class.getName()), pages);
        assertEquals(PageActivity.class.getName(), AppLog.getCurrentPage());
        assertEquals(PageActivity.class.getName(), last().params.optString("page"));
        AppLog.trackDialog(new Dialog(activity), "promo");
        assertEquals("promo", last().params.optString("name"));
        // This count is the base for the ignore and auto-track checks that follow.
        int count = core.buffer.pending.size();

        // An ignored view, a dialog of an ignored class and an object of a sensitive class each
        // record nothing.
        AppLog.ignoreView(view);
        assertFalse(AppLog.isViewTracked(view));
        AppLog.trackViewAppear(view);
        class Hidden extends Dialog {
            Hidden() {
                super(activity);
            }
        }
        class Secret {
        }
        AppLog.ignoreClasses(Hidden.class);
        AppLog.trackDialog(new Hidden(), "hidden");
        AppLog.ignoreSensitiveClasses(Secret.class);
        AppLog.trackObject(new Secret());
        assertEquals(count, core.buffer.pending.size());

        // While auto tracking is off, view, dialog and page tracking record nothing, but onEvent
        // still does. The dialog tracked after it is back on makes the count base plus two.
        AppLog.setAutoTrackEnabled(false);
        AppLog.trackViewClick(new View(ctx), null);
        AppLog.trackDialog(new Dialog(activity), "off");
        AppLog.trackActivityData(activity, null);
        AppLog.onEvent("manual");
        AppLog.setAutoTrackEnabled(true);
        AppLog.trackDialog(new Dialog(activity), "on");
        assertEquals(List.of("manual", "dialog"), names.subList(names.size() - 2, names.size()));
        assertEquals(count + 2, core.buffer.pending.size());
    }

    @Test
    public void deepLinkQueryBecomesTheEventParams() throws Exception {
        // Each query parameter becomes a string param of a "deep_link" event, so id is "7", not 7.
        AppLog.handleDeepLink(Uri.parse("demo://open?campaign=spring&id=7"));
        assertEquals("deep_link", last().name);
        assertEquals("spring", last().params.getString("campaign"));
        assertEquals("7", last().params.getString("id"));
    }

    @Test
    public void settingsListenersAndValueLookups() {
        TrackerConfig settings = new TrackerConfig();
        AppLog.setTrackerConfig(settings);
        assertSame(settings, AppLog.getTrackerConfig());
        DeviceInfo device = new DeviceInfo();
        AppLog.setDeviceInfo(device);
        assertSame(device, AppLog.getDeviceInfo());
        // setScheme caches its value under the key "scheme".
        AppLog.setScheme("demo");
        assertEquals("demo", AppLog.getCachedValue("scheme", null));

        AppLog.setCustomHeader("region", "eu");
        List<String> values = new ArrayList<>();
        ValueCallback callback = (key, value) -> values.add(key + "=" + value);
        // A custom header key is answered at once, and the callback is also called with it. A
        // device_id lookup and each entry passed to initWithParams also reach the callback, in
        // call order.
        assertEquals("eu", AppLog.requestValue(ctx, "region", false, callback));
        AppLog.requestValue(ctx, "device_id", true, callback);
        AppLog.initWithParams(ctx, Collections.singletonMap("lang", "en"), false, callback);
        assertEquals(List.of("region=eu", "device_id=" + AppLog.getDid(), "lang=en"), values);
    }

    @Test
    public void sdkInfoComesFromTheCoreAndTheConfig() {
        // Clearing the flag lets this config become the current one, so getAppId returns its app
        // id.
        AppLog.initialized = false;
        AppLog.init(ctx, new InitConfig("sdk-app", "ch"));
        assertEquals("sdk-app", AppLog.getAppId());
        assertFalse(AppLog.getSdkName().isEmpty());
        assertFalse(AppLog.getSdkVersion().isEmpty());
        assertEquals("Android", AppLog.getPlatform());
        assertEquals(Locale.getDefault().getLanguage(), AppLog.getLanguage());
    }
}
