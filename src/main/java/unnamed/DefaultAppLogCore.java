/*
 * Keeps an analytics client entirely in memory: each track-style call builds an EventRecord, adds
 * it to the EventBuffer and passes it to the event callbacks and the plug-in, and uploadEvents
 * later takes the pending records, has the enricher stamp each with getHeader and posts them as
 * one JSON array. The header is assembled on each call from the per-instance ids, the session id,
 * user and app fields, custom headers, extra params, headerInfo and the registered property
 * providers, so settings changed before an upload show up in it. Recording is gated by enabled;
 * view, dialog and page tracking also by autoTrack and the ignored-class lists; uploading by
 * uploadEnabled and a ServerInfo from setServerInfo.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.oneid.IDBindCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The in-memory AppLogApi: events go to an EventBuffer and are uploaded as one JSON batch. */
public class DefaultAppLogCore implements AppLogApi {
    /**
     * Holds recorded events until uploadEvents takes them; track adds each record to it and
     * setUserTag hands it tags.
     */
    public final EventBuffer buffer = new EventBuffer();
    /**
     * Passed to drainPending along with this core; the lambda sets the record's header to the
     * result of getHeader at the moment it runs.
     */
    final EventEnricher enricher = (core, e, out) -> e.header = core.getHeader();
    final SessionManager session = new SessionManager();
    final NetworkClient netClient = new NetworkClient();
    final NetworkManager networkManager = new NetworkManager();
    /**
     * Four random UUIDs made once per core instance; nothing here persists them, so a new instance
     * gets new ids.
     */
    final String did = uuid(), iid = uuid(), udid = uuid(), openUdid = uuid();
    /** Plain settings kept by name; getStoredValue reads them. */
    final Map<String, Object> stored = new HashMap<>();
    final Map<String, String> customHeaders = new HashMap<>();
    final Map<String, Object> properties = new HashMap<>();
    final Map<String, String> identities = new HashMap<>();
    /**
     * TreeMap keeps providers in ascending id order, which is the order getHeader merges them in,
     * so the higher id wins a clashing key.
     */
    final Map<Integer, PropertyProvider> providers = new TreeMap<>();
    /**
     * LinkedHashMap keeps registration order for upload callbacks; a null value marks a sender
     * with no ResultCallback, as addSender stores it.
     */
    final Map<ServerRequestCallback, ResultCallback> requestCallbacks = new LinkedHashMap<>();
    final List<EventCallback> eventCallbacks = new ArrayList<>();
    final List<PageListener> pageListeners = new ArrayList<>();
    final List<AutoTrackConfig> autoTrackConfigs = new ArrayList<>();
    final List<Class<?>> ignoredClasses = new ArrayList<>();
    final List<Class<?>> sensitiveClasses = new ArrayList<>();
    /**
     * Weak keys let views, ignored views and tagged objects be garbage collected; their info or
     * tag then disappears with them.
     */
    final Map<View, JSONObject> views = new WeakHashMap<>();
    final Set<View> ignoredViews = Collections.newSetFromMap(new WeakHashMap<>());
    final Map<Object, String> objectTags = new WeakHashMap<>();
    /**
     * Not final because setExtraParams replaces this map with the caller's own.
     */
    HashMap<String, Object> extraParams = new HashMap<>();
    JSONObject headerInfo = new JSONObject();
    JSONObject abConfig = new JSONObject();
    Context context;
    InitConfig config;
    /**
     * Tracking and uploading start switched on, so events are recorded even before any init call
     * as long as enabled stays true.
     */
    boolean running, enabled = true, autoTrack = true, uploadEnabled = true;
    String appName, channel, abVersions, userUniqueId, currentPage;
    Account account;
    UserInfo userInfo;
    TrackerConfig settings;
    ServerInfo server;
    DeviceInfo deviceInfo;
    EventTracker plugin;
    StatsCallback statsCallback, uploadCallback;
    UploadRequest uploadRequest;
    ConfigChangeListener configListener;

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    /** Copy of base (may be null) with the key/value pairs put on it; null values are left out. */
    static JSONObject json(JSONObject base, Object... kv) {
        // The base is copied first and the pairs after it, so a pair overrides a base key of the
        // same name; e.g. base {"a":1} with "a", 2 gives {"a":2}.
        JSONObject o = new JSONObject();
        merge(o, base);
        // kv must have an even length: an odd count throws ArrayIndexOutOfBoundsException when
        // kv[i + 1] is read.
        for (int i = 0; i < kv.length; i += 2) {
            put(o, kv[i], kv[i + 1]);
        }
        return o;
    }

    static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            // Values from from overwrite keys already in into; from itself is left unchanged.
            put(into, k, from.opt(k));
        }
    }

    static void put(JSONObject o, Object key, Object value) {
        try {
            // putOpt skips a null key or null value, so absent fields drop out of the JSON instead
            // of appearing as null; it throws JSONException for NaN or infinite numbers, which is
            // rethrown here unchecked.
            o.putOpt(key == null ? null : key.toString(), value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // --- init and state ---

    public void initWithConfig(Context context, InitConfig initConfig) {
        // Sets running without checking its arguments; isInitialized afterwards reports whether
        // initConfig was non-null.
        this.context = context;
        config = initConfig;
        running = true;
    }

    public void initWithActivity(Context context, InitConfig initConfig, Activity activity) {
        initWithConfig(context, initConfig);
        // With an Activity, its class name becomes the current page and the page listeners are
        // told.
        if (activity != null) {
            bindActivity(activity);
        }
    }

    public void initSdk(Context context) {
        // Only sets the context and starts; without initWithConfig the config stays null, so
        // isInitialized and isSdkEnabled return false.
        setAppContext(context);
        start();
    }

    public void initWithParams(Context context, Map<String, String> params, boolean addCurrentHeader, ValueCallback callback) {
        this.context = context;
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = lookup(e.getKey(), addCurrentHeader);
            // Each key is answered with the looked-up value when one exists, else with the map's
            // own value as a default; e.g. "channel" mapped to "x" while a custom header channel
            // is "y" answers "y".
            callback.onValue(e.getKey(), value != null ? value : e.getValue());
        }
    }

    public String requestValue(Context context, String key, boolean addCurrentHeader, ValueCallback callback) {
        // Unlike initWithParams there is no default: the callback and the return value both get
        // null when nothing is found.
        String value = lookup(key, addCurrentHeader);
        callback.onValue(key, value);
        return value;
    }

    /** A custom header's value, or with fromHeader any value of the current header. */
    String lookup(String key, boolean fromHeader) {
        // With fromHeader the whole header is built through getHeader for one key; a non-string
        // value comes back in its string form.
        return fromHeader ? getHeader().optString(key, null) : customHeaders.get(key);
    }

    public void start() {
        running = true;
    }

    public void stopTracking() {
        // Only clears running, which isPrivacyAccepted reports; track checks enabled, not running.
        running = false;
    }

    public boolean isInitialized() {
        return config != null;
    }

    public boolean isRunning() {
        return running;
    }

    /** Ids are made fresh in each process, so every initialized run is a first launch. */
    public boolean isFirstLaunch() {
        return isInitialized();
    }

    /** The host accepts the privacy terms by starting the core. */
    public boolean isPrivacyAccepted() {
        return running;
    }

    /** This core has no legacy mode. */
    public boolean isLegacyMode() {
        return false;
    }

    public boolean isSdkEnabled() {
        // Needs both a non-null InitConfig and enabled.
        return isInitialized() && enabled;
    }

    public boolean isTrackingEnabled() {
        return enabled;
    }

    public void setEnabled(boolean on) {
        enabled = on;
    }

    public void setAutoTrackEnabled(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    public void setSubmitEnabled(boolean enabled) {
        uploadEnabled = enabled;
    }

    public void setUploadEnabled(boolean enabled, String reason) {
        uploadEnabled = enabled;
        // The reason is kept for getStoredValue under "upload_reason".
        stored.put("upload_reason", reason);
    }

    public InitConfig getInitConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public void setAppContext(Context context) {
        this.context = context;
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void release() {
        // Clears only the user's identity; device ids, the session, buffered events and headers
        // stay.
        userUniqueId = null;
        account = null;
        userInfo = null;
        identities.clear();
    }

    // --- tracking ---

    /** Records one event unless tracking is off; returns whether it was recorded. */
    boolean track(String name, JSONObject params, int priority) {
        // Only enabled gates recording here; the view, dialog and page paths check autoTrack
        // before they call.
        if (!enabled) {
            return false;
        }
        // A null params becomes an empty object, so callbacks and the plug-in never get null
        // params.
        EventRecord e = new EventRecord(name, params != null ? params : new JSONObject(), priority);
        buffer.addEvent(e);
        // Iterates a copy so a callback may add or remove callbacks during dispatch without a
        // ConcurrentModificationException.
        for (EventCallback c : new ArrayList<>(eventCallbacks)) {
            c.onEvent(e.name, e.params);
        }
        // The plug-in gets the record after the buffer and every callback.
        if (plugin != null) {
            plugin.onEvent(e);
        }
        return true;
    }

    static JSONObject bundleJson(Bundle b) {
        JSONObject o = new JSONObject();
        if (b != null) {
            for (String k : b.keySet()) {
                // wrap turns collections, arrays and maps in the Bundle into JSON; a value it
                // cannot convert comes back null and put drops it.
                put(o, k, JSONObject.wrap(b.get(k)));
            }
        }
        return o;
    }

    public void onEventV3(String name, JSONObject params) {
        track(name, params, 0);
    }

    public void onEvent(String name) {
        track(name, null, 0);
    }

    public void trackCustomEvent(String name, JSONObject params) {
        track(name, params, 0);
    }

    public void trackEventWithExtra(String name, JSONObject params) {
        track(name, params, 0);
    }

    public void trackEventDelayed(String name, JSONObject params, int priority) {
        // The priority goes into the EventRecord; the event is recorded at once, as with any other
        // track call.
        track(name, params, priority);
    }

    public void trackBundleEvent(String name, Bundle params) {
        track(name, bundleJson(params), 0);
    }

    public void trackBundleEventDelayed(String name, Bundle params, int priority) {
        track(name, bundleJson(params), priority);
    }

    /** A JSON event takes its name from the "event" key, else the given kind. */
    boolean trackJson(String kind, JSONObject json) {
        // The whole object, the "event" key included, becomes the params; e.g.
        // {"event":"buy","n":1} is tracked as "buy" with both keys.
        return track(json.optString("event", kind), json, 0);
    }

    public void trackJsonEvent(JSONObject params) {
        trackJson("json_event", params);
    }

    public void mergeExtra(JSONObject json) {
        trackJson("extra", json);
    }

    public void trackEvent(JSONObject data, AppLogCallback callback) {
        // The callback gets false when tracking is disabled and true once the event is recorded.
        callback.onResult(trackJson("event", data));
    }

    public void sendPageEvent(JSONObject data, AppLogCallback callback) {
        callback.onResult(trackJson("page", data));
    }

    public void trackLocation(float longitude, float latitude, String coordinateSystem) {
        // The floats become JSON numbers; a NaN coordinate makes put throw
        // IllegalArgumentException.
        track("location", json(null, "longitude", longitude, "latitude", latitude,
                "coordinate_system", coordinateSystem), 0);
    }

    public void trackObject(Object target) {
        trackObjectEvent(target, null);
    }

    public void trackObjectEvent(Object target, JSONObject params) {
        // Ignoring matches the exact runtime class only, through isClassIgnored.
        if (!isClassIgnored(target.getClass())) {
            // The tag comes from setObjectTag and is left out when none was set; from trackObject
            // params is null, so only class and tag are sent.
            track("object", json(params, "class", target.getClass().getName(),
                    "tag", objectTags.get(target)), 0);
        }
    }

    public void setObjectTag(Object target, String tag) {
        objectTags.put(target, tag);
    }

    public void handleDeepLink(Uri uri) {
        JSONObject params = new JSONObject();
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first value of a repeated name, so ?a=1&a=2 is
            // recorded as a="1".
            put(params, name, uri.getQueryParameter(name));
        }
        track("deep_link", params, 0);
    }

    public void setHeaderProvider(EventRecord record) {
        // Merges the record's params into headerInfo, so they appear in every header built
        // afterwards, not just this record's.
        mergeHeader(record.params);
    }

    // --- views and pages ---

    JSONObject viewInfo(View view) {
        // Creates and stores an empty info object on first use, so setViewTag, setViewId and
        // setViewName all add to one entry per view.
        JSONObject info = views.get(view);
        if (info == null) {
            views.put(view, info = new JSONObject());
        }
        return info;
    }

    public void setViewTag(View view, String tag) {
        put(viewInfo(view), "tag", tag);
    }

    public void setViewId(View view, String id) {
        put(viewInfo(view), "id", id);
    }

    public void setViewName(View view, String name) {
        put(viewInfo(view), "name", name);
    }

    public JSONObject getViewInfo(View view) {
        // Unlike viewInfo, returns null for a view that was never tagged, named or given an id.
        return views.get(view);
    }

    public void ignoreView(View view) {
        ignoredViews.add(view);
    }

    public boolean isViewTracked(View view) {
        // A view is excluded either by the single-view ignore set or by its class being ignored or
        // sensitive.
        return !ignoredViews.contains(view) && !isClassIgnored(view.getClass());
    }

    void trackView(String name, View view, JSONObject params) {
        if (autoTrack && isViewTracked(view)) {
            // "view" carries the info from views.get and is left out when the view has none;
            // "class" names the exact runtime class.
            track(name, json(params, "class", view.getClass().getName(), "view", views.get(view)), 0);
        }
    }

    public void trackViewClick(View view, JSONObject params) {
        trackView("view_click", view, params);
    }

    public void trackViewExposure(View view, JSONObject params) {
        trackView("view_exposure", view, params);
    }

    public void trackViewAppear(View view) {
        trackView("view_appear", view, null);
    }

    public void trackDialog(Dialog dialog, String name) {
        if (autoTrack && !isClassIgnored(dialog.getClass())) {
            track("dialog", json(null, "class", dialog.getClass().getName(), "name", name), 0);
        }
    }

    public void trackPageView(Activity activity, JSONObject params) {
        String page = activity.getClass().getName();
        if (autoTrack && !isClassIgnored(activity.getClass())) {
            // setPage runs before track, so page listeners hear of the change before the page_view
            // event is recorded.
            setPage(page);
            track("page_view", json(params, "page", page), 0);
        }
    }

    public void bindActivity(Activity activity) {
        setPage(activity.getClass().getName());
    }

    public void startActivityTracking(Activity activity, int mode) {
        // The mode is only stored; the Activity is bound the same way whatever its value.
        stored.put("activity_tracking", mode);
        bindActivity(activity);
    }

    void setPage(String page) {
        // Listeners are told only on a real change; binding the same page twice notifies them
        // once.
        if (!page.equals(currentPage)) {
            currentPage = page;
            for (PageListener l : new ArrayList<>(pageListeners)) {
                l.onPageChanged(page);
            }
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void addPageListener(PageListener listener) {
        pageListeners.add(listener);
    }

    public PageListener getStorage() {
        // Returns the first page listener added, or null when there is none.
        return pageListeners.isEmpty() ? null : pageListeners.get(0);
    }

    public void addIgnoredClasses(Class<?>... classes) {
        Collections.addAll(ignoredClasses, classes);
    }

    public void addSensitiveClasses(Class<?>... classes) {
        Collections.addAll(sensitiveClasses, classes);
    }

    public boolean isClassIgnored(Class<?> c) {
        // List.contains compares classes by equality, so a subclass of an ignored class is still
        // tracked.
        return ignoredClasses.contains(c) || sensitiveClasses.contains(c);
    }

    // --- upload ---

    public void flush() {
        uploadEvents();
    }

    /** Drains the buffer, puts the header on each event and POSTs them as one JSON array. */
    public void uploadEvents() {
        // Nothing is sent until setServerInfo has given a server and uploading is switched on.
        if (!uploadEnabled || server == null) {
            return;
        }
        ArrayList<EventRecord> out = new ArrayList<>();
        // When drainPending returns 0, no request is made and no callback runs.
        if (buffer.drainPending(out, this, enricher) == 0) {
            return;
        }
        JSONArray batch = new JSONArray();
        for (EventRecord e : out) {
            batch.put(e.toJson());
        }
        String body = batch.toString();
        // The snapshot is taken before sending, so callbacks added or removed during this upload
        // only affect later uploads.
        List<Map.Entry<ServerRequestCallback, ResultCallback>> callbacks = new ArrayList<>(requestCallbacks.entrySet());
        for (Map.Entry<ServerRequestCallback, ResultCallback> c : callbacks) {
            // Each registered callback sees the URL and body before the request goes out, in
            // registration order.
            c.getKey().onRequest(server.url, body);
        }
        int code;
        try {
            // A custom UploadRequest takes the place of the built-in NetworkClient; an IOException
            // is reported to every callback as code -1.
            code = (uploadRequest != null ? uploadRequest : netClient).post(server.url, body);
        } catch (IOException e) {
            code = -1;
        }
        for (Map.Entry<ServerRequestCallback, ResultCallback> c : callbacks) {
            c.getKey().onResponse(code);
            // A sender added through addSender has a null ResultCallback and only gets onResponse.
            if (c.getValue() != null) {
                c.getValue().onResult(code);
            }
        }
        // Both stats callbacks get the same record count and code; either one may be null.
        for (StatsCallback s : new StatsCallback[] {statsCallback, uploadCallback}) {
            if (s != null) {
                s.onUploaded(out.size(), code);
            }
        }
    }

    public void setServerInfo(ServerInfo info) {
        server = info;
    }

    public ServerInfo getServerInfo() {
        return server;
    }

    public NetworkClient getNetClient() {
        return netClient;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    public void setUploadRequest(UploadRequest request) {
        uploadRequest = request;
    }

    public void setEventCallback(StatsCallback callback) {
        statsCallback = callback;
    }

    public void setUploadCallback(StatsCallback callback) {
        uploadCallback = callback;
    }

    public void addSender(ServerRequestCallback callback) {
        // Adding an already registered callback keeps its position in the map but replaces its
        // ResultCallback with null.
        requestCallbacks.put(callback, null);
    }

    public void removeSender(ServerRequestCallback callback) {
        requestCallbacks.remove(callback);
    }

    public void addEventListener(ServerRequestCallback callback, ResultCallback resultCallback) {
        requestCallbacks.put(callback, resultCallback);
    }

    public void removeEventListener(ServerRequestCallback callback, ResultCallback resultCallback) {
        // Removes by the request callback alone; the resultCallback argument is not compared.
        requestCallbacks.remove(callback);
    }

    public boolean isNetworkAvailable() {
        // False without a context, without a ConnectivityManager or without an active connected
        // network.
        ConnectivityManager cm = context == null ? null : context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // --- header, ids, user ---

    /** The header put on each uploaded event. */
    public JSONObject getHeader() {
        // Built fresh on each call, so null fields such as an unset user id are left out; channel
        // falls back to the InitConfig's channel only while setChannel has not given one.
        JSONObject h = json(null, "device_id", did, "install_id", iid, "session_id", session.id,
                "user_unique_id", userUniqueId, "ab_version", abVersions, "app_name", appName,
                "channel", channel == null && config != null ? config.channel : channel);
        // The order sets precedence: custom headers, then extra params, then headerInfo, then
        // providers each overwrite earlier keys; e.g. a custom "channel" header replaces the
        // channel field.
        for (Map.Entry<String, String> e : customHeaders.entrySet()) {
            put(h, e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Object> e : extraParams.entrySet()) {
            put(h, e.getKey(), JSONObject.wrap(e.getValue()));
        }
        merge(h, headerInfo);
        for (PropertyProvider p : providers.values()) {
            merge(h, p.getProperties());
        }
        return h;
    }

    public JSONObject getConfigJson() {
        // Returns the live object, so changes by the caller change the A/B configuration itself.
        return abConfig;
    }

    public void setCustomHeader(String header, String value) {
        customHeaders.put(header, value);
    }

    public void setCustomHeaders(Map<String, String> headers) {
        // Replaces every custom header rather than adding to them.
        customHeaders.clear();
        customHeaders.putAll(headers);
    }

    public Map<String, String> getCustomHeaders() {
        // The live map; changes to it show up in the next header built.
        return customHeaders;
    }

    public void setExtraParams(HashMap<String, Object> params) {
        // Keeps the caller's map itself, so later changes to it reach later headers.
        extraParams = params;
    }

    public void setHeaderInfo(JSONObject header) {
        // The given object becomes headerInfo itself, so a later mergeHeader writes into the
        // caller's object.
        headerInfo = header;
    }

    public void mergeHeader(JSONObject header) {
        merge(headerInfo, header);
    }

    public void registerModule(int id, PropertyProvider provider) {
        // Registering the same id again replaces the earlier provider.
        providers.put(id, provider);
    }

    public void setCustomProperty(String key, Object value) {
        properties.put(key, value);
    }

    public void setDeviceProperty(String name, String value) {
        // Shares the properties map with setCustomProperty, so one name set through either
        // overwrites the other.
        properties.put(name, value);
    }

    public <T> T getCustomValue(String key, T defaultValue, Class<T> type) {
        Object v = properties.get(key);
        // A missing key or a value of another type gives the default; e.g. a stored "5" read with
        // Integer.class returns defaultValue.
        return type.isInstance(v) ? type.cast(v) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T getStoredValue(String key, T defaultValue) {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result; e.g.
        // after setRetryCount(3), reading "retry_count" with default 0 gives 3, and a key stored
        // with null returns null, not the default.
        return stored.containsKey(key) ? (T) stored.get(key) : defaultValue;
    }

    public String getDid() {
        return did;
    }

    public String getInstallId() {
        return iid;
    }

    public String getUdid() {
        return udid;
    }

    public String getOpenUdid() {
        return openUdid;
    }

    public String getSessionId() {
        return session.id;
    }

    public SessionManager getAbTestManager() {
        return session;
    }

    public void clearSession() {
        // clearSession and resetSession both just renew the session through SessionManager.
        session.renew();
    }

    public void resetSession() {
        session.renew();
    }

    public void setUserId(Long userId) {
        // null clears the user id, which then drops out of the header.
        userUniqueId = userId == null ? null : userId.toString();
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public void bindAccount(Account account) {
        this.account = account;
    }

    public boolean isAccountBound() {
        return account != null;
    }

    public void bindUserInfo(JSONObject info) {
        userInfo = new UserInfo(info);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void bindIdentities(Map<String, String> ids, IDBindCallback callback) {
        identities.putAll(ids);
        // The callback gets a copy of all identities bound so far, not only the new ones.
        callback.onBind(new HashMap<>(identities));
    }

    public void setUserTag(String userTag) {
        buffer.addTags(new String[] {userTag});
    }

    public void setAppName(String name) {
        appName = name;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    // --- A/B ---

    public void setAbTestVersions(String versions) {
        abVersions = versions;
    }

    /** Merges the A/B configuration and tells the listener. */
    public void updateConfig(JSONObject json) {
        // Merges key by key into the existing configuration, so keys absent from json keep their
        // values.
        merge(abConfig, json);
        if (configListener != null) {
            // The listener gets the live configuration object.
            configListener.onConfigChanged(abConfig);
        }
    }

    public ExperimentValue getExperiment(String key) {
        // null when the key is absent from the configuration.
        return abConfig.has(key) ? new ExperimentValue(abConfig.opt(key)) : null;
    }

    public void setConfigListener(ConfigChangeListener listener) {
        configListener = listener;
    }

    public ConfigChangeListener getEventHandler() {
        return configListener;
    }

    // --- settings, listeners, plug-ins ---

    public void setSettings(TrackerConfig settings) {
        this.settings = settings;
    }

    public TrackerConfig getSettings() {
        return settings;
    }

    public void setEventPlugin(EventTracker tracker) {
        plugin = tracker;
    }

    public EventTracker getEventPlugin() {
        return plugin;
    }

    public void addEventCallback(EventCallback callback) {
        eventCallbacks.add(callback);
    }

    public void removeEventCallback(EventCallback callback) {
        eventCallbacks.remove(callback);
    }

    public void addListener(AutoTrackConfig config) {
        autoTrackConfigs.add(config);
    }

    public void removeListener(AutoTrackConfig config) {
        autoTrackConfigs.remove(config);
    }

    public void setBlockedList(List<String> names, boolean isBlackList) {
        // These setters only record values under fixed keys for getStoredValue; nothing in this
        // class acts on them.
        stored.put("blocked_list", names);
        stored.put("is_black_list", isBlackList);
    }

    public void setDataDirectory(String dir) {
        stored.put("data_directory", dir);
    }

    public void setUserAgent(String userAgent) {
        stored.put("user_agent", userAgent);
    }

    public void setScheme(String scheme) {
        stored.put("scheme", scheme);
    }

    public void setReferrer(String referrer) {
        stored.put("referrer", referrer);
    }

    public void setProcessName(String name) {
        stored.put("process_name", name);
    }

    public void setEncryptKey(String key) {
        stored.put("encrypt_key", key);
    }

    public void setDeviceKey(String key) {
        stored.put("device_key", key);
    }

    public void setEncryption(boolean encryption) {
        stored.put("encryption", encryption);
    }

    public void setSessionTimeout(long timeout) {
        stored.put("session_timeout", timeout);
    }

    public void setRetryCount(int count) {
        stored.put("retry_count", count);
    }

    public void setAllowedHosts(String[] hosts) {
        stored.put("allowed_hosts", hosts);
    }

    // --- SDK info ---

    public String getSdkName() {
        return "applog";
    }

    public String getSdkVersion() {
        return "1.0.0";
    }

    public String getPlatform() {
        return "Android";
    }

    public String getLanguage() {
        // The default Locale's language code, e.g. "en".
        return Locale.getDefault().getLanguage();
    }

    public String getAppId() {
        // An empty string when no config was given or it has no appId.
        return config != null && config.appId != null ? config.appId : "";
    }

    @Deprecated
    public String getAid() {
        return getAppId();
    }

    public String getBuildType() {
        return Build.TYPE;
    }

    PackageInfo packageInfo() {
        try {
            // Any failure, including a null context before init, yields null, which the version
            // getters turn into "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo p = packageInfo();
        return p != null && p.versionName != null ? p.versionName : "";
    }

    public int getVersionCode() {
        PackageInfo p = packageInfo();
        // getLongVersionCode needs API 28; the cast keeps only the low 32 bits of the long.
        return p != null ? (int) p.getLongVersionCode() : 0;
    }
}
