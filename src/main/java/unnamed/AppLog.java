/*
 * Gives the app one static entry point to an analytics core. The class initializer builds a single
 * AppLogApi through createCore, and every public method except setDebugMode passes its arguments
 * to that shared delegate and returns the result unchanged. Setup goes through init or
 * initWithActivity, which share a class-level lock and a volatile flag so that only the first call
 * reaches the core. Both fill in a default database name before handing the config over. No other
 * method reads the flag, so a call made before init reaches the core in whatever state it is in.
 */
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

public final class AppLog {
    /**
     * Final and assigned once in the static block, so every static method, and getCore, works with
     * the same core object for as long as this class is loaded.
     */
    public static final AppLogApi delegate;
    /**
     * Written only inside the AppLog.class lock, by init and initWithActivity; volatile so that a
     * read outside the lock sees the latest value.
     */
    public static volatile boolean initialized;

    static {
        // Runs when the class is first loaded, before any static method here can run; createCore
        // always returns a new object, so delegate is never null inside these methods.
        delegate = createCore();
        initialized = false;
    }

    /**
     * Each call builds a fresh DefaultAppLogCore, but only the one made by the static block is
     * stored, so an object returned by a later call is separate from the one the facade uses.
     */
    public static AppLogApi createCore() {
        return new DefaultAppLogCore();
    }

    @Deprecated
    public static String getAid() {
        return delegate.getAid();
    }

    public static void bindCallback(Map<String, String> identities, final IDBindCallback callback) {
        delegate.bindIdentities(identities, callback);
    }

    /**
     * Like every tracking method here, this does not check initialized, so calls made before init
     * reach the core in whatever state it is in.
     */
    public static void trackObjectEvent(Object target, JSONObject jsonObject) {
        delegate.trackObjectEvent(target, jsonObject);
    }

    public static void trackActiveEvent(String eventName, JSONObject jsonObject) {
        delegate.trackEventWithExtra(eventName, jsonObject);
    }

    public static void trackViewExposure(View view, JSONObject jsonObject) {
        delegate.trackViewExposure(view, jsonObject);
    }

    public static void setNotification(final boolean enabled, final String reason) {
        delegate.setUploadEnabled(enabled, reason);
    }

    public static void setEventCallback(@Nullable StatsCallback callback) {
        delegate.setEventCallback(callback);
    }

    public static boolean isForeground() {
        return delegate.isFirstLaunch();
    }

    public static ExperimentValue getExperiment(@NonNull String key) {
        return delegate.getExperiment(key);
    }

    /**
     * The WorkerThread annotation marks this for background threads, and Android lint reports
     * calls made from the main thread.
     */
    @WorkerThread
    public static void flush() {
        delegate.flush();
    }

    public static void setUserAgentExtra(String userAgent) {
        delegate.setUserAgent(userAgent);
    }

    public static void setEventTracker(EventTracker eventTracker) {
        delegate.setEventPlugin(eventTracker);
    }

    public static boolean isEncryptEnabled() {
        return delegate.isInitialized();
    }

    public static void setViewTag(@NonNull View view, @NonNull String tag) {
        delegate.setViewTag(view, tag);
    }

    @Deprecated
    public static boolean isLegacyMode() {
        return delegate.isLegacyMode();
    }

    public static void resetAbTest() {
        delegate.resetSession();
    }

    public static void setEnabled(final boolean enabled) {
        delegate.setEnabled(enabled);
    }

    public static void setViewId(@NonNull View view, @NonNull String id) {
        delegate.setViewId(view, id);
    }

    public static boolean isRunning() {
        return delegate.isRunning();
    }

    /**
     * The five checked exceptions are declared so that whatever the core's handleDeepLink throws
     * reaches the caller unchanged; callers must catch or declare them.
     */
    public static void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        delegate.handleDeepLink(uri);
    }

    public static void setAppName(@NonNull String appName) {
        delegate.setAppName(appName);
    }

    @Nullable
    public static TrackerConfig getTrackerConfig() {
        return delegate.getSettings();
    }

    public static void startActivityTracking(@NonNull Activity activity, int mode) {
        delegate.startActivityTracking(activity, mode);
    }

    public static void addCallbackData(JSONObject params, AppLogCallback callback) {
        delegate.trackEvent(params, callback);
    }

    /**
     * Follows the same guarded sequence as init, but also passes the given Activity to the core.
     */
    public static void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity) {
        synchronized (AppLog.class) {
            // warnIf receives the current flag and a message; when it returns true, the method
            // exits before touching config or delegate, so a second call through either init path
            // is dropped.
            if (StateChecks.warnIf(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            // Set before the core is called, so if core initialization throws, the flag stays true
            // and later init calls are still rejected.
            initialized = true;
            // TextUtils.isEmpty is true for both null and "", so either value is replaced with
            // "applog_stats"; the change is made on the caller's own InitConfig object.
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            // Runs while the class lock is still held, so a concurrent init or initWithActivity
            // waits until the core has finished and then sees the flag set.
            delegate.initWithActivity(context, config, activity);
        }
    }

    @Deprecated
    public static void setLogEnabled(boolean enabled) {
        delegate.setEncryption(enabled);
    }

    public static void setRequestAndCallback(ServerRequestCallback serverRequest, ResultCallback callback) {
        delegate.removeEventListener(serverRequest, callback);
    }

    public static void trackViewClick(View view, JSONObject params) {
        delegate.trackViewClick(view, params);
    }

    public static void ignoreView(View view) {
        delegate.ignoreView(view);
    }

    public static void trackViewAppear(View view) {
        delegate.trackViewAppear(view);
    }

    public static void setCustomRequest(ServerRequestCallback callback) {
        delegate.removeSender(callback);
    }

    public static void setDataDirectory(String directory) {
        delegate.setDataDirectory(directory);
    }

    public static void setApplicationContext(@NonNull Context context) {
        delegate.setApplicationContext(context);
    }

    /**
     * The annotations allow a call from any thread and a null callback; the facade passes the
     * value straight through.
     */
    @AnyThread
    public static void setUploadListener(@Nullable StatsCallback callback) {
        delegate.setUploadCallback(callback);
    }

    public static void setAccount(Account account) {
        delegate.bindAccount(account);
    }

    public static void setProcessAlias(@NonNull String alias) {
        delegate.setUserTag(alias);
    }

    public static void clearSession() {
        delegate.clearSession();
    }

    public static void setViewName(View view, String displayName) {
        delegate.setViewName(view, displayName);
    }

    @Nullable
    public static JSONObject getHeader() {
        return delegate.getHeader();
    }

    public static void setCustomProperty(String key, Object value) {
        delegate.setCustomProperty(key, value);
    }

    public static void setObjectData(Object object, String tag) {
        delegate.setObjectTag(object, tag);
    }

    public static void addCustomRequest(ServerRequestCallback serverRequest, ResultCallback callback) {
        delegate.addEventListener(serverRequest, callback);
    }

    public static void addEventCallback(EventCallback callback) {
        delegate.addEventCallback(callback);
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

    public static void setHeaders(HashMap<String, Object> headers) {
        delegate.setExtraParams(headers);
    }

    public static boolean isAbTestEnabled() {
        return delegate.isTrackingEnabled();
    }

    public static void setProcessName(@NonNull String name) {
        delegate.setProcessName(name);
    }

    public static void trackActivity(Activity activity) {
        delegate.bindActivity(activity);
    }

    public static void startTracking() {
        delegate.start();
    }

    public static boolean isUsingDefaults() {
        return delegate.isSdkEnabled();
    }

    /**
     * Carries the same worker-thread annotation as flush, so lint flags calls from the main thread
     * here too.
     */
    @WorkerThread
    public static void syncNow() {
        delegate.uploadEvents();
    }

    public static void setTimeout(long sessionTimeout) {
        delegate.setSessionTimeout(sessionTimeout);
    }

    public static void setUserUniqueId(Long uniqueId) {
        delegate.setUserId(uniqueId);
    }

    public static boolean isSessionStarted() {
        return delegate.isAccountBound();
    }

    /**
     * Varargs means a call with no classes passes an empty array to the core rather than null.
     */
    public static void ignoreClasses(Class<?>... classes) {
        delegate.addIgnoredClasses(classes);
    }

    public static void setScheme(String scheme) {
        delegate.setScheme(scheme);
    }

    public static JSONObject getViewData(View view) {
        return delegate.getViewInfo(view);
    }

    /**
     * The list and the isBlackList switch are passed on together; the facade reads neither of
     * them.
     */
    public static void setBlockedList(List<String> names, boolean isBlackList) {
        delegate.setBlockedList(names, isBlackList);
    }

    public static void trackDialog(Dialog dialog, String name) {
        delegate.trackDialog(dialog, name);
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

    public static void setAutoTrackConfig(AutoTrackConfig config) {
        delegate.addListener(config);
    }

    public static void setPrivateData(JSONObject data) {
        delegate.trackJsonEvent(data);
    }

    /**
     * The id and provider go to the core as a pair, and this method does not check whether the id
     * was registered before.
     */
    public static void setPropertyProvider(final int id, final PropertyProvider provider) {
        delegate.registerModule(id, provider);
    }

    /**
     * T is inferred from def and clazz, so the caller gets a typed value without a cast; both
     * arguments reach the core unchanged.
     */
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

    public static void setHeaderInfo(JSONObject header) {
        delegate.setHeaderInfo(header);
    }

    @NonNull
    public static String getSessionId() {
        return delegate.getSessionId();
    }

    public static void setServerInfo(ServerInfo serverInfo) {
        delegate.setServerInfo(serverInfo);
    }

    @NonNull
    public static String getVersionName() {
        return delegate.getVersionName();
    }

    public static void setSubmitEnabled(boolean enabled) {
        delegate.setSubmitEnabled(enabled);
    }

    public static boolean isStarted() {
        return delegate.isPrivacyAccepted();
    }

    public static void trackActivityData(Activity activity, JSONObject json) {
        delegate.trackPageView(activity, json);
    }

    /**
     * The only method that does not use the delegate: it sets the global DebugSettings switch, so
     * it does not need an initialized core.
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

    public static void setAppData(JSONObject data) {
        delegate.mergeHeader(data);
    }

    public static void trackObject(Object object) {
        delegate.trackObject(object);
    }

    public static void setDeviceKey(@NonNull String deviceKey) {
        delegate.setDeviceKey(deviceKey);
    }

    /**
     * Priority is passed through without a range check, and params may be null, as the annotation
     * states.
     */
    public static void trackEventWithCount(@NonNull String eventName, @Nullable JSONObject params, int priority) {
        delegate.trackEventDelayed(eventName, params, priority);
    }

    /**
     * The Bundle counterpart of trackEventWithCount, passing priority through in the same way.
     */
    public static void trackEventBundleWithCount(@NonNull String eventName, @Nullable Bundle eventBundle, int priority) {
        delegate.trackBundleEventDelayed(eventName, eventBundle, priority);
    }

    public static Context getContext() {
        return delegate.getContext();
    }

    public static void trackLocation(float latitude, float longitude, String coordinateSystem) {
        delegate.trackLocation(longitude, latitude, coordinateSystem);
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

    /**
     * The sequence is: take the class lock, reject the call if the flag is already set, set the
     * flag, default the database name, then call the core.
     */
    public static void init(@NonNull Context context, @NonNull InitConfig config) {
        synchronized (AppLog.class) {
            // The same check as in initWithActivity; only the suggested alternative in the message
            // differs.
            if (StateChecks.warnIf(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            initialized = true;
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            // The core receives the config after the database-name default has been applied.
            delegate.initWithConfig(context, config);
        }
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        delegate.setDeviceInfo(deviceInfo);
    }

    @NonNull
    public static String getSdkName() {
        return delegate.getSdkName();
    }

    /**
     * Returns the shared core itself; calls made on it directly skip the init guard and the
     * database-name default that this class adds.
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

    public static void setAutoTrack(AutoTrackConfig config) {
        delegate.removeListener(config);
    }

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

    /**
     * Marked nullable, so callers must handle a null result, which can also come back when
     * defaultValue is null.
     */
    @Nullable
    public static <T> T getCachedValue(String key, T defaultValue) {
        return delegate.getStoredValue(key, defaultValue);
    }

    public static void trackCustomEvent(@NonNull String label, @Nullable JSONObject extras) {
        delegate.trackCustomEvent(label, extras);
    }

    public static boolean isClassIgnored(Class<?> clazz) {
        return delegate.isClassIgnored(clazz);
    }

    @Nullable
    public static DeviceInfo getDeviceInfo() {
        return delegate.getDeviceInfo();
    }

    public static void setAppContext(@NonNull Context context) {
        delegate.setAppContext(context);
    }

    public static void onEvent(@NonNull String eventName) {
        delegate.onEvent(eventName);
    }

    /**
     * Both header and value are allowed to be null by their annotations and are passed on
     * unchecked.
     */
    public static void setCustomHeader(@Nullable String header, @Nullable String value) {
        delegate.setCustomHeader(header, value);
    }

    public static boolean isViewTracked(View view) {
        return delegate.isViewTracked(view);
    }

    public static void setRequestCallback(ServerRequestCallback callback) {
        delegate.addSender(callback);
    }

    public static void addPageListener(PageListener listener) {
        delegate.addPageListener(listener);
    }

    public static void setTrackerConfig(@NonNull TrackerConfig settings) {
        delegate.setSettings(settings);
    }

    @NonNull
    public static String getLanguage() {
        return delegate.getLanguage();
    }

    public static void setUploadRequest(UploadRequest request) {
        delegate.setUploadRequest(request);
    }

    public static void setReferrer(String referrer) {
        delegate.setReferrer(referrer);
    }

    @NonNull
    public static String getAppId() {
        return delegate.getAppId();
    }

    public static void setExtraData(JSONObject data) {
        delegate.updateConfig(data);
    }

    @NonNull
    public static NetworkClient getNetClient() {
        return delegate.getNetClient();
    }

    public static void addBindingCallback(JSONObject data, AppLogCallback listener) {
        delegate.sendPageEvent(data, listener);
    }

    public static EventTracker getEventTracker() {
        return delegate.getEventPlugin();
    }

    public static void trackEventBundle(@NonNull String eventName, @Nullable Bundle eventBundle) {
        delegate.trackBundleEvent(eventName, eventBundle);
    }

    public static void setAbTestVersions(String versions) {
        delegate.setAbTestVersions(versions);
    }

    /**
     * Unlike init, this is not guarded by the lock or the initialized flag, so it can run any
     * number of times.
     */
    public static void initWithParams(Context context, Map<String, String> params, boolean addCurrentHeader, ValueCallback callback) {
        delegate.initWithParams(context, params, addCurrentHeader, callback);
    }

    public static String requestValue(Context context, String key, boolean addCurrentHeader, ValueCallback callback) {
        return delegate.requestValue(context, key, addCurrentHeader, callback);
    }

    public static void setUserInfo(final JSONObject info) {
        delegate.bindUserInfo(info);
    }

    /**
     * eventName must be non-null, while params may be null, as the annotations state.
     */
    public static void sendEventV3(@NonNull String eventName, @Nullable JSONObject params) {
        delegate.onEventV3(eventName, params);
    }
}
