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
    @WorkerThread
    void uploadEvents();

    void setDataDirectory(String uniqueId);

    /**
     * Both arguments may be null, so implementations must accept a null header name as well as a
     * null value.
     */
    void setCustomHeader(@Nullable String header, @Nullable String value);

    void setEnabled(boolean debugMode);

    void addEventListener(ServerRequestCallback callback, ResultCallback resultCallback);

    void bindIdentities(Map<String, String> identities, IDBindCallback IDBindCallback);

    /**
     * Calling this with no arguments passes an empty array, not null.
     */
    void addIgnoredClasses(Class<?>... ignoredClasses);

    void setEventPlugin(EventTracker eventTracker);

    /**
     * Implementations must never return null here; callers may use the result without a null
     * check.
     */
    @NonNull
    String getInstallId();

    void trackViewClick(View view, JSONObject properties);

    void setChannel(@NonNull String channel);

    void setDeviceInfo(DeviceInfo eventTracker);

    void initWithActivity(@NonNull Context context, @NonNull InitConfig initConfig, Activity dialog);

    void setAppName(String startAt);

    @NonNull
    String getVersionName();

    void addSensitiveClasses(Class<?>... classes);

    @AnyThread
    void setEventCallback(@Nullable StatsCallback autoTracker);

    @Nullable
    TrackerConfig getSettings();

    /**
     * A float keeps about 7 significant digits, so a value like 116.397128 is held to only about
     * five decimals.
     */
    void trackLocation(float longitude, float latitude, String coordinateSystem);

    void trackEvent(JSONObject dataObj, AppLogCallback api);

    /**
     * Deprecated; new code should not depend on it.
     */
    @Deprecated
    void setAutoTrackEnabled(boolean autoTrack);

    void setUserAgent(String userAgentString);

    void setUploadRequest(UploadRequest callback);

    void setAppContext(@NonNull Context applicationContext);

    void setCustomProperty(String key, Object secret);

    void setUserTag(@NonNull String userTag);

    void addSender(ServerRequestCallback callback);

    void trackBundleEventDelayed(@NonNull String className, @Nullable Bundle params, int bundle);

    void setViewTag(View currentFragment, String src);

    void setSubmitEnabled(boolean enabled);

    <T> T getCustomValue(String key, T defaultValue, Class<T> classObj);

    void stopTracking();

    void setDeviceProperty(@NonNull String body, @NonNull String eventName);

    /**
     * May return null, so callers must check the result before use.
     */
    @Nullable
    UserInfo getUserInfo();

    void bindUserInfo(JSONObject ssoId);

    void mergeHeader(JSONObject result);

    JSONObject getViewInfo(View obj);

    void trackPageView(Activity timestamp, JSONObject key);

    void setHeaderProvider(EventRecord params);

    @NonNull
    String getPlatform();

    void setEncryptKey(@NonNull String encryptKey);

    PageListener getStorage();

    @WorkerThread
    void flush();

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

    void registerModule(int id, PropertyProvider log);

    void setServerInfo(ServerInfo placement);

    String getUserUniqueId();

    void trackViewExposure(View view, JSONObject properties);

    void startActivityTracking(@NonNull Activity activity, int backgroundUrl);

    @NonNull
    String getOpenUdid();

    void setAllowedHosts(String[] threadFactory);

    void initSdk(@NonNull Context context);

    void trackCustomEvent(@NonNull String obj, @Nullable JSONObject testReport);

    void clearSession();

    boolean isInitialized();

    void onEvent(@NonNull String prevUserPrefix);

    String requestValue(Context timestamp, String result, boolean responseText, ValueCallback preferences);

    void onEventV3(@NonNull String userType, @Nullable JSONObject folders);

    void addEventCallback(EventCallback projectId);

    Map<String, String> getCustomHeaders();

    void setUploadCallback(@Nullable StatsCallback autoTracker);

    @NonNull
    String getLanguage();

    boolean isRunning();

    boolean isViewTracked(View currView);

    void setViewId(@NonNull View label, @NonNull String key);

    void addListener(AutoTrackConfig key);

    void sendPageEvent(JSONObject dataObj, AppLogCallback api);

    int getVersionCode();

    void setEncryption(boolean encryption);

    @Nullable
    ServerInfo getServerInfo();

    boolean isClassIgnored(Class<?> aClass);

    void trackBundleEvent(@NonNull String contentUrl, @Nullable Bundle parent);

    void removeEventCallback(EventCallback configUpdateListener);

    void setConfigListener(ConfigChangeListener mCallbackHandler);

    void setObjectTag(Object event, String eventName);

    void trackJsonEvent(JSONObject params);

    void trackObject(Object key);

    ExperimentValue getExperiment(@NonNull String clipboardManager);

    void start();

    void setScheme(String scheme);

    void setApplicationContext(@NonNull Context activity);

    void trackEventWithExtra(String key, JSONObject redirectTo);

    void addPageListener(PageListener userProfile);

    boolean isSdkEnabled();

    void setSessionTimeout(long destroyCount);

    String getBuildType();

    /**
     * Takes HashMap rather than Map, so a caller holding any other Map type must copy it first.
     */
    void setExtraParams(HashMap<String, Object> keyword);

    void resetSession();

    void trackViewAppear(View view);

    void ignoreView(View userAgent);

    void setUploadEnabled(boolean customHeaders, String languageType);

    void removeSender(ServerRequestCallback header);

    void removeListener(AutoTrackConfig templateParams);

    void setBlockedList(List<String> packageInfo, boolean body);

    void setCustomHeaders(Map<String, String> appName);

    @Nullable
    String getCurrentPage();

    boolean isNetworkAvailable();

    void setViewName(@NonNull View location, @NonNull String pageUrl);

    void setRetryCount(int paths);

    void release();

    void initWithParams(Context context, Map<String, String> params, boolean flag, ValueCallback callback);

    @Nullable
    InitConfig getInitConfig();

    boolean isFirstLaunch();

    void setReferrer(String value);

    SessionManager getAbTestManager();

    NetworkManager getNetworkManager();

    ConfigChangeListener getEventHandler();

    /**
     * There is no class token, so T is unchecked; a wrong T fails as a ClassCastException at the
     * caller's assignment, not here.
     */
    @Nullable
    <T> T getStoredValue(String key, T defaultVal);

    @Deprecated
    boolean isLegacyMode();

    void mergeExtra(JSONObject json);

    @NonNull
    JSONObject getConfigJson();

    void updateConfig(JSONObject json);

    void setAbTestVersions(@Nullable String secret);

    void setDeviceKey(@NonNull String deviceKey);

    void trackDialog(Dialog date, String mAccountId);

    @NonNull
    String getSdkName();

    /**
     * All five exceptions are checked, so every caller must catch or declare each one.
     */
    void handleDeepLink(Uri bundle) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void setSettings(@NonNull TrackerConfig object);

    boolean isPrivacyAccepted();

    void removeEventListener(ServerRequestCallback defValue, ResultCallback inputList);

    void setProcessName(@NonNull String processName);

    boolean isTrackingEnabled();

    void setUserId(Long userId);

    void bindActivity(Activity mActivity);

    void initWithConfig(@NonNull Context context, @NonNull InitConfig initConfig);

    @Nullable
    DeviceInfo getDeviceInfo();

    void trackObjectEvent(Object userAgent, JSONObject jsonObject);

    void setHeaderInfo(JSONObject globalHeader);

    void trackEventDelayed(@NonNull String threadNamePrefix, @Nullable JSONObject extra, int delayMs);

    EventTracker getEventPlugin();

    void bindAccount(Account account);

    boolean isAccountBound();
}
