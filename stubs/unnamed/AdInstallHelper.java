// Stand-in for the ad network's APK download and install service; it keeps listeners and requests.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInstallHelper {
    public static final Map<AdData, DownloadListener> listeners = new HashMap<>();
    public static final List<ApkInfo> installs = new ArrayList<>();

    public static void registerDownloadListener(AdData adData, DownloadListener listener) {
        listeners.put(adData, listener);
    }

    public static void unregisterDownloadListener(AdData adData) {
        listeners.remove(adData);
    }

    public static void bindListener(AdData adData, DownloadListener listener) {
        listeners.put(adData, listener);
    }

    public static void unbindListener(AdData adData) {
        listeners.remove(adData);
    }

    public static void installApk(ApkInfo apkInfo, AdData adData, Activity activity) {
        installs.add(apkInfo);
    }

    public static void handleDownload(ApkInfo apkInfo, AdData adData, Activity activity) {
        installs.add(apkInfo);
    }
}
