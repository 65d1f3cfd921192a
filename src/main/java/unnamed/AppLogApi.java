/*
 * Declares the contract of an event-tracking client covering setup through initSdk,
 * initWithConfig, initWithActivity or initWithParams, user and device identity, custom headers,
 * event, page and view tracking, and upload and session control. Only signatures appear here, so
 * the call rules a caller can rely on come from the annotations: WorkerThread methods must run off
 * the main thread, NonNull getters never hand back null, and Nullable getters may. Several setters
 * pair with getters of the same value, such as setServerInfo with getServerInfo and setSettings
 * with getSettings.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

public interface AppLogApi
{
    /**
     * Marked WorkerThread, so it must be called from a background thread, not the main thread.
     */
    @WorkerThread
    void uploadEvents();

    void setDataDirectory(String directory);

    /**
     * Both arguments are Nullable, so a null header name or value is part of the accepted input.
     */
    void setCustomHeader(@Nullable String header, @Nullable String value);

    void setEnabled(boolean enabled);

    void addEventListener(ServerRequestCallback callback, ResultCallback resultCallback);

    void bindIdentities(Map<String, String> identities, IDBindCallback callback);

    void addIgnoredClasses(Class<?>... ignoredClasses);

    void setEventPlugin(EventTracker eventTracker);

    /**
     * NonNull, so callers can use the returned id without a null check.
     */
    @NonNull
    String getInstallId();

    void trackViewClick(View view, JSONObject properties);

    void setChannel(@NonNull String channel);

    void setDeviceInfo(DeviceInfo deviceInfo);

    /**
     * Takes the Activity alongside the context and InitConfig; only the context and config are
     * marked NonNull.
     */
    void initWithActivity(@NonNull Context context, @NonNull InitConfig initConfig, Activity activity);

    void setAppName(String appName);

    @NonNull
    String getVersionName();

    void addSensitiveClasses(Class<?>... classes);

    /**
     * AnyThread allows a call from any thread, and the Nullable parameter permits passing null.
     */
    @AnyThread
    void setEventCallback(@Nullable StatsCallback callback);

    /**
     * Nullable, so callers must handle a missing TrackerConfig.
     */
    @Nullable
    TrackerConfig getSettings();

    void trackLocation(float longitude, float latitude, String coordinateSystem);

    void trackEvent(JSONObject data, AppLogCallback callback);

    /**
     * Deprecated, yet still part of the interface, so every implementation must provide it.
     */
    @Deprecated
    void setAutoTrackEnabled(boolean autoTrack);

    void setUserAgent(String userAgentString);

    void setUploadRequest(UploadRequest request);

    void setAppContext(@NonNull Context applicationContext);

    void setCustomProperty(String key, Object value);

    void setUserTag(@NonNull String userTag);

    void addSender(ServerRequestCallback callback);

    /**
     * priority is a bare int; no range is declared in this contract.
     */
    void trackBundleEventDelayed(@NonNull String eventName, @Nullable Bundle params, int priority);

    void setViewTag(View view, String tag);

    void setSubmitEnabled(boolean enabled);

    <T> T getCustomValue(String key, T defaultValue, Class<T> type);

    void stopTracking();

    void setDeviceProperty(@NonNull String name, @NonNull String value);

    @Nullable
    UserInfo getUserInfo();

    void bindUserInfo(JSONObject info);

    void mergeHeader(JSONObject header);

    JSONObject getViewInfo(View view);

    void trackPageView(Activity activity, JSONObject params);

    void setHeaderProvider(EventRecord record);

    @NonNull
    String getPlatform();

    void setEncryptKey(@NonNull String encryptKey);

    PageListener getStorage();

    /**
     * Like uploadEvents, marked WorkerThread and so meant for a background thread.
     */
    @WorkerThread
    void flush();

    /**
     * Deprecated; getAppId is the NonNull getter declared next to it.
     */
    @Deprecated
    String getAid();

    @NonNull
    String getAppId();

    Context getContext();

    @NonNull
    String getDid();

    @Nullable
    JSONObject getHeader();

    @NonNull
    NetworkClient getNetClient();

    @NonNull
    String getSdkVersion();

    @NonNull
    String getSessionId();

    @NonNull
    String getUdid();

    /**
     * The id is a plain int paired with a PropertyProvider; no id range is declared here.
     */
    void registerModule(int id, PropertyProvider provider);

    void setServerInfo(ServerInfo serverInfo);

    String getUserUniqueId();

    void trackViewExposure(View view, JSONObject properties);

    void startActivityTracking(@NonNull Activity activity, int mode);

    @NonNull
    String getOpenUdid();

    void setAllowedHosts(String[] hosts);

    void initSdk(@NonNull Context context);

    void trackCustomEvent(@NonNull String eventName, @Nullable JSONObject params);

    void clearSession();

    boolean isInitialized();

    void onEvent(@NonNull String eventName);

    /**
     * Returns a String directly while also taking a ValueCallback, and shares the addCurrentHeader
     * flag with initWithParams.
     */
    String requestValue(Context context, String key, boolean addCurrentHeader, ValueCallback callback);

    void onEventV3(@NonNull String eventName, @Nullable JSONObject params);

    void addEventCallback(EventCallback callback);

    Map<String, String> getCustomHeaders();

    void setUploadCallback(@Nullable StatsCallback callback);

    @NonNull
    String getLanguage();

    boolean isRunning();

    boolean isViewTracked(View view);

    void setViewId(@NonNull View view, @NonNull String id);

    void addListener(AutoTrackConfig config);

    void sendPageEvent(JSONObject data, AppLogCallback callback);

    int getVersionCode();

    void setEncryption(boolean encryption);

    @Nullable
    ServerInfo getServerInfo();

    boolean isClassIgnored(Class<?> aClass);

    void trackBundleEvent(@NonNull String eventName, @Nullable Bundle params);

    void removeEventCallback(EventCallback callback);

    void setConfigListener(ConfigChangeListener listener);

    void setObjectTag(Object target, String tag);

    void trackJsonEvent(JSONObject params);

    void trackObject(Object target);

    ExperimentValue getExperiment(@NonNull String key);

    void start();

    void setScheme(String scheme);

    void setApplicationContext(@NonNull Context context);

    void trackEventWithExtra(String eventName, JSONObject params);

    void addPageListener(PageListener listener);

    boolean isSdkEnabled();

    /**
     * The timeout is a long; its unit is not stated in this contract.
     */
    void setSessionTimeout(long timeout);

    String getBuildType();

    void setExtraParams(HashMap<String, Object> params);

    void resetSession();

    void trackViewAppear(View view);

    void ignoreView(View view);

    /**
     * Takes a reason string alongside the flag, unlike setEnabled and setSubmitEnabled, which take
     * only the boolean.
     */
    void setUploadEnabled(boolean enabled, String reason);

    void removeSender(ServerRequestCallback callback);

    void removeListener(AutoTrackConfig config);

    void setBlockedList(List<String> names, boolean isBlackList);

    void setCustomHeaders(Map<String, String> headers);

    @Nullable
    String getCurrentPage();

    boolean isNetworkAvailable();

    void setViewName(@NonNull View view, @NonNull String name);

    void setRetryCount(int count);

    void release();

    void initWithParams(Context context, Map<String, String> params, boolean addCurrentHeader, ValueCallback callback);

    @Nullable
    InitConfig getInitConfig();

    boolean isFirstLaunch();

    void setReferrer(String referrer);

    SessionManager getAbTestManager();

    NetworkManager getNetworkManager();

    ConfigChangeListener getEventHandler();

    /**
     * T is inferred from defaultVal, so the result comes back in the caller's type; Nullable means
     * null can still be returned.
     */
    @Nullable
    <T> T getStoredValue(String key, T defaultVal);

    @Deprecated
    boolean isLegacyMode();

    void mergeExtra(JSONObject json);

    @NonNull
    JSONObject getConfigJson();

    void updateConfig(JSONObject json);

    void setAbTestVersions(@Nullable String versions);

    void setDeviceKey(@NonNull String deviceKey);

    void trackDialog(Dialog dialog, String name);

    @NonNull
    String getSdkName();

    /**
     * Declares four reflection exceptions plus JSONException as checked, so every caller must
     * catch or rethrow all five.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void setSettings(@NonNull TrackerConfig settings);

    boolean isPrivacyAccepted();

    void removeEventListener(ServerRequestCallback callback, ResultCallback resultCallback);

    void setProcessName(@NonNull String processName);

    boolean isTrackingEnabled();

    void setUserId(Long userId);

    void bindActivity(Activity activity);

    /**
     * Both the context and the InitConfig are NonNull here, unlike initWithParams, whose
     * parameters carry no annotations.
     */
    void initWithConfig(@NonNull Context context, @NonNull InitConfig initConfig);

    @Nullable
    DeviceInfo getDeviceInfo();

    void trackObjectEvent(Object target, JSONObject params);

    void setHeaderInfo(JSONObject header);

    void trackEventDelayed(@NonNull String eventName, @Nullable JSONObject params, int priority);

    EventTracker getEventPlugin();

    void bindAccount(Account account);

    boolean isAccountBound();
}
