package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static facade over one shared AppLogApi. Every method except setDebugMode forwards to the
 * delegate without checking that initialization has run.
 */
public final class AppLog {
    /**
     * Created once during class initialization and final, so every static call in the process goes
     * to the same instance.
     */
    public static final AppLogApi delegate;
    /**
     * Volatile so a read outside the lock sees the latest value. It is only written inside the
     * synchronized init paths.
     */
    public static volatile boolean initialized;

    static {
        delegate = createCore();
        initialized = false;
    }

    /**
     * The static initializer calls this once. Each call builds a new core, so calling it again
     * later leaves delegate unchanged.
     */
    public static AppLogApi createCore() {
        return new DefaultAppLogCore();
    }

    @Deprecated
    public static String getAid() {
        return delegate.getAid();
    }

    public static void bindCallback(Map<String, String> journey, final IDBindCallback callback) {
        delegate.bindIdentities(journey, callback);
    }

    public static void trackObjectEvent(Object target, JSONObject jsonObject) {
        delegate.trackObjectEvent(target, jsonObject);
    }

    public static void trackActiveEvent(String title, JSONObject jsonObject) {
        delegate.trackEventWithExtra(title, jsonObject);
    }

    public static void trackViewExposure(View view, JSONObject jsonObject) {
        delegate.trackViewExposure(view, jsonObject);
    }

    public static void setNotification(final boolean isChecked, final String refName) {
        delegate.setUploadEnabled(isChecked, refName);
    }

    public static void setEventCallback(@Nullable StatsCallback nibling3_) {
        delegate.setEventCallback(nibling3_);
    }

    public static boolean isForeground() {
        return delegate.isFirstLaunch();
    }

    public static ExperimentValue getExperiment(@NonNull String region) {
        return delegate.getExperiment(region);
    }

    /**
     * Marked for a worker thread; the annotation lets lint flag calls made from the main thread.
     */
    @WorkerThread
    public static void flush() {
        delegate.flush();
    }

    public static void setUserAgentExtra(String nice) {
        delegate.setUserAgent(nice);
    }

    public static void setEventTracker(EventTracker participant1) {
        delegate.setEventPlugin(participant1);
    }

    public static boolean isEncryptEnabled() {
        return delegate.isInitialized();
    }

    public static void setViewTag(@NonNull View b, @NonNull String nameSpacer) {
        delegate.setViewTag(b, nameSpacer);
    }

    @Deprecated
    public static boolean isLegacyMode() {
        return delegate.isLegacyMode();
    }

    public static void resetAbTest() {
        delegate.resetSession();
    }

    public static void setEnabled(final boolean b1) {
        delegate.setEnabled(b1);
    }

    public static void setViewId(@NonNull View useOfTxt, @NonNull String bannerId) {
        delegate.setViewId(useOfTxt, bannerId);
    }

    public static boolean isRunning() {
        return delegate.isRunning();
    }

    /**
     * Reflection and JSON failures reach the caller as checked exceptions and are not wrapped
     * here, so every caller must handle or declare them.
     */
    public static void handleDeepLink(Uri m_routeURI) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        delegate.handleDeepLink(m_routeURI);
    }

    public static void setAppName(@NonNull String gameDesc) {
        delegate.setAppName(gameDesc);
    }

    @Nullable
    public static TrackerConfig getTrackerConfig() {
        return delegate.getSettings();
    }

    public static void startActivityTracking(@NonNull Activity t, int toggle) {
        delegate.startActivityTracking(t, toggle);
    }

    public static void addCallbackData(JSONObject params, AppLogCallback paramsCheck) {
        delegate.trackEvent(params, paramsCheck);
    }

    /**
     * This shares the initialized flag with init. Only the first of the two to run initializes the
     * shared delegate; every later call to either one returns early.
     */
    public static void initWithActivity(@NonNull Context a_context, @NonNull InitConfig a_playerConfig, Activity licenseActivity) {
        // Holding the class lock makes the check and set of initialized one step. Two threads
        // calling init or initWithActivity at once cannot both get past the check.
        synchronized (AppLog.class) {
            // When the check reports true, the call returns without reading or changing the config
            // and without touching the delegate.
            if (StateChecks.warnIf(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            // The flag is set before the delegate starts. If delegate initialization throws, the
            // flag stays true and later init attempts still return early.
            initialized = true;
            // TextUtils.isEmpty treats null and "" alike, so either gets the default name. The
            // caller's config object is changed in place and keeps the new name afterwards.
            if (TextUtils.isEmpty(a_playerConfig.getDbName())) {
                a_playerConfig.setDbName("applog_stats");
            }
            delegate.initWithActivity(a_context, a_playerConfig, licenseActivity);
        }
    }

    @Deprecated
    public static void setLogEnabled(boolean toServer) {
        delegate.setEncryption(toServer);
    }

    public static void setRequestAndCallback(ServerRequestCallback serverRequest, ResultCallback callback) {
        delegate.removeEventListener(serverRequest, callback);
    }

    public static void trackViewClick(View hitPoint, JSONObject expDetails) {
        delegate.trackViewClick(hitPoint, expDetails);
    }

    public static void ignoreView(View playUrl) {
        delegate.ignoreView(playUrl);
    }

    public static void trackViewAppear(View view) {
        delegate.trackViewAppear(view);
    }

    public static void setCustomRequest(ServerRequestCallback rCb) {
        delegate.removeSender(rCb);
    }

    public static void setDataDirectory(String pathToExplicitPatches) {
        delegate.setDataDirectory(pathToExplicitPatches);
    }

    public static void setApplicationContext(@NonNull Context context) {
        delegate.setApplicationContext(context);
    }

    @AnyThread
    public static void setUploadListener(@Nullable StatsCallback qtsCallback) {
        delegate.setUploadCallback(qtsCallback);
    }

    public static void setAccount(Account b0) {
        delegate.bindAccount(b0);
    }

    public static void setProcessAlias(@NonNull String pName) {
        delegate.setUserTag(pName);
    }

    public static void clearSession() {
        delegate.clearSession();
    }

    public static void setViewName(View mViewFullName, String displayName) {
        delegate.setViewName(mViewFullName, displayName);
    }

    @Nullable
    public static JSONObject getHeader() {
        return delegate.getHeader();
    }

    public static void setCustomProperty(String title, Object textContent) {
        delegate.setCustomProperty(title, textContent);
    }

    public static void setObjectData(Object object, String actualThemeID) {
        delegate.setObjectTag(object, actualThemeID);
    }

    public static void addCustomRequest(ServerRequestCallback serverRequest, ResultCallback e3_) {
        delegate.addEventListener(serverRequest, e3_);
    }

    public static void addEventCallback(EventCallback eCb) {
        delegate.addEventCallback(eCb);
    }

    public static void setAutoTrackEnabled(boolean enabled) {
        delegate.setAutoTrackEnabled(enabled);
    }

    public static Map<String, String> getCustomHeaders() {
        return delegate.getCustomHeaders();
    }

    public static SessionManager getSessionManager() {
        return delegate.getAbTestManager();
    }

    public static void setHeaders(HashMap<String, Object> nextState) {
        delegate.setExtraParams(nextState);
    }

    public static boolean isAbTestEnabled() {
        return delegate.isTrackingEnabled();
    }

    public static void setProcessName(@NonNull String name) {
        delegate.setProcessName(name);
    }

    public static void trackActivity(Activity tempMap) {
        delegate.bindActivity(tempMap);
    }

    public static void startTracking() {
        delegate.start();
    }

    public static boolean isUsingDefaults() {
        return delegate.isSdkEnabled();
    }

    /**
     * Like flush, this is limited to worker threads by its annotation.
     */
    @WorkerThread
    public static void syncNow() {
        delegate.uploadEvents();
    }

    public static void setTimeout(long session_timeout) {
        delegate.setSessionTimeout(session_timeout);
    }

    public static void setUserUniqueId(Long uniqueId) {
        delegate.setUserId(uniqueId);
    }

    public static boolean isSessionStarted() {
        return delegate.isAccountBound();
    }

    /**
     * Varargs, so a call with no arguments passes an empty array through to the delegate.
     */
    public static void ignoreClasses(Class<?>... ignoredActivities) {
        delegate.addIgnoredClasses(ignoredActivities);
    }

    public static void setScheme(String tw) {
        delegate.setScheme(tw);
    }

    public static JSONObject getViewData(View view) {
        return delegate.getViewInfo(view);
    }

    public static void setBlockedList(List<String> ignoredActivities, boolean isBlackList) {
        delegate.setBlockedList(ignoredActivities, isBlackList);
    }

    public static void trackDialog(Dialog adMessage, String refName) {
        delegate.trackDialog(adMessage, refName);
    }

    public static void sendEvent(JSONObject json) {
        delegate.mergeExtra(json);
    }

    public static void setCustomHeaders(Map<String, String> extraHeaders) {
        delegate.setCustomHeaders(extraHeaders);
    }

    @Nullable
    public static String getUserUniqueId() {
        return delegate.getUserUniqueId();
    }

    @Nullable
    public static String getCurrentPage() {
        return delegate.getCurrentPage();
    }

    @NonNull
    public static String getDid() {
        return delegate.getDid();
    }

    public static void clearUserData() {
        delegate.release();
    }

    public static void setAutoTrackConfig(AutoTrackConfig kgb) {
        delegate.addListener(kgb);
    }

    public static void setPrivateData(JSONObject eventV3_) {
        delegate.trackJsonEvent(eventV3_);
    }

    public static void setPropertyProvider(final int vkey, final PropertyProvider provider) {
        delegate.registerModule(vkey, provider);
    }

    public static <T> T getCustomValue(String key, T def, Class<T> clazz) {
        return delegate.getCustomValue(key, def, clazz);
    }

    public static void setConfigListener(ConfigChangeListener configListener) {
        delegate.setConfigListener(configListener);
    }

    @NonNull
    public static JSONObject getHeaderJson() {
        return delegate.getConfigJson();
    }

    public static void setHeaderInfo(JSONObject dd) {
        delegate.setHeaderInfo(dd);
    }

    @NonNull
    public static String getSessionId() {
        return delegate.getSessionId();
    }

    public static void setServerInfo(ServerInfo ldb) {
        delegate.setServerInfo(ldb);
    }

    @NonNull
    public static String getVersionName() {
        return delegate.getVersionName();
    }

    public static void setSubmitEnabled(boolean a) {
        delegate.setSubmitEnabled(a);
    }

    public static boolean isStarted() {
        return delegate.isPrivacyAccepted();
    }

    public static void trackActivityData(Activity activity, JSONObject json) {
        delegate.trackPageView(activity, json);
    }

    /**
     * Goes to DebugSettings, not the delegate, so it takes effect whether or not the delegate has
     * been initialized.
     */
    public static void setDebugMode(boolean on) {
        DebugSettings.setEnabled(on);
    }

    @NonNull
    public static String getOpenUdid() {
        return delegate.getOpenUdid();
    }

    public static void removeEventCallback(EventCallback eventCb) {
        delegate.removeEventCallback(eventCb);
    }

    @NonNull
    public static String getUdid() {
        return delegate.getUdid();
    }

    public static void setChannel(@Nullable String channel) {
        delegate.setChannel(channel);
    }

    public static void setAppData(JSONObject blobData) {
        delegate.mergeHeader(blobData);
    }

    public static void trackObject(Object object) {
        delegate.trackObject(object);
    }

    public static void setDeviceKey(@NonNull String theVersion) {
        delegate.setDeviceKey(theVersion);
    }

    /**
     * priority and a possibly null JSON payload are passed through unchanged.
     */
    public static void trackEventWithCount(@NonNull String eventName, @Nullable JSONObject lgfRkT, int priority) {
        delegate.trackEventDelayed(eventName, lgfRkT, priority);
    }

    /**
     * priority and a possibly null Bundle are passed through unchanged.
     */
    public static void trackEventBundleWithCount(@NonNull String eventName, @Nullable Bundle eventBundle, int priority) {
        delegate.trackBundleEventDelayed(eventName, eventBundle, priority);
    }

    public static Context getContext() {
        return delegate.getContext();
    }

    public static void trackLocation(float lat, float longitude, String source) {
        delegate.trackLocation(longitude, lat, source);
    }

    public static void setEncryptKey(@NonNull String key) {
        delegate.setEncryptKey(key);
    }

    @Nullable
    public static ServerInfo getServerInfo() {
        return delegate.getServerInfo();
    }

    public static void setUserProperty(@NonNull String name, @NonNull String value) {
        delegate.setDeviceProperty(name, value);
    }

    public static void init(@NonNull Context context, @NonNull InitConfig config) {
        // Same lock and flag as initWithActivity, so only the first initialization call per class
        // loader reaches the delegate.
        synchronized (AppLog.class) {
            if (StateChecks.warnIf(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            initialized = true;
            // A null or empty database name becomes "applog_stats", written back into the caller's
            // config before the delegate sees it.
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            delegate.initWithConfig(context, config);
        }
    }

    public static void setDeviceInfo(DeviceInfo kwb) {
        delegate.setDeviceInfo(kwb);
    }

    @NonNull
    public static String getSdkName() {
        return delegate.getSdkName();
    }

    /**
     * Returns the same instance the static methods use, so calls made on it and through this class
     * affect one shared state.
     */
    public static AppLogApi getCore() {
        return delegate;
    }

    @NonNull
    public static String getSdkVersion() {
        return delegate.getSdkVersion();
    }

    @Nullable
    public static InitConfig getInitConfig() {
        return delegate.getInitConfig();
    }

    public static void setAutoTrack(AutoTrackConfig task) {
        delegate.removeListener(task);
    }

    /**
     * Varargs, so a call with no arguments passes an empty array through to the delegate.
     */
    public static void ignoreSensitiveClasses(Class<?>... classes) {
        delegate.addSensitiveClasses(classes);
    }

    @NonNull
    public static String getInstallId() {
        return delegate.getInstallId();
    }

    @NonNull
    public static String getPlatform() {
        return delegate.getPlatform();
    }

    @Nullable
    public static <T> T getCachedValue(String tag, T bool) {
        return delegate.getStoredValue(tag, bool);
    }

    public static void trackCustomEvent(@NonNull String label, @Nullable JSONObject extras) {
        delegate.trackCustomEvent(label, extras);
    }

    public static boolean isClassIgnored(Class<?> ensureException) {
        return delegate.isClassIgnored(ensureException);
    }

    @Nullable
    public static DeviceInfo getDeviceInfo() {
        return delegate.getDeviceInfo();
    }

    public static void setAppContext(@NonNull Context context) {
        delegate.setAppContext(context);
    }

    public static void onEvent(@NonNull String payload) {
        delegate.onEvent(payload);
    }

    public static void setCustomHeader(@Nullable String id, @Nullable String thekey) {
        delegate.setCustomHeader(id, thekey);
    }

    public static boolean isViewTracked(View view) {
        return delegate.isViewTracked(view);
    }

    public static void setRequestCallback(ServerRequestCallback eCb) {
        delegate.addSender(eCb);
    }

    public static void addPageListener(PageListener plb) {
        delegate.addPageListener(plb);
    }

    public static void setTrackerConfig(@NonNull TrackerConfig settings) {
        delegate.setSettings(settings);
    }

    @NonNull
    public static String getLanguage() {
        return delegate.getLanguage();
    }

    public static void setUploadRequest(UploadRequest external) {
        delegate.setUploadRequest(external);
    }

    public static void setReferrer(String toast) {
        delegate.setReferrer(toast);
    }

    @NonNull
    public static String getAppId() {
        return delegate.getAppId();
    }

    public static void setExtraData(JSONObject nd) {
        delegate.updateConfig(nd);
    }

    @NonNull
    public static NetworkClient getNetClient() {
        return delegate.getNetClient();
    }

    public static void addBindingCallback(JSONObject userContent, AppLogCallback listener) {
        delegate.sendPageEvent(userContent, listener);
    }

    public static EventTracker getEventTracker() {
        return delegate.getEventPlugin();
    }

    public static void trackEventBundle(@NonNull String eventName, @Nullable Bundle eventBundle) {
        delegate.trackBundleEvent(eventName, eventBundle);
    }

    public static void setAbTestVersions(String stepNumber) {
        delegate.setAbTestVersions(stepNumber);
    }

    /**
     * Unlike init, this path takes no lock and does not check or set the initialized flag.
     */
    public static void initWithParams(Context context, Map<String, String> tvcMap, boolean addCurrentHeader, ValueCallback callback) {
        delegate.initWithParams(context, tvcMap, addCurrentHeader, callback);
    }

    public static String requestValue(Context context, String key, boolean addCurrentHeader, ValueCallback callback) {
        return delegate.requestValue(context, key, addCurrentHeader, callback);
    }

    public static void setUserInfo(final JSONObject a_info) {
        delegate.bindUserInfo(a_info);
    }

    public static void sendEventV3(@NonNull String eventName, @Nullable JSONObject params) {
        delegate.onEventV3(eventName, params);
    }
}
