package unnamed;

/** Download callbacks of the ad network; each view overrides the one it needs. */
public interface DownloadListener {
    default void onDownloadStart(ApkInfo apkInfo) {
    }

    default void onDownloadEvent(ApkInfo apkInfo) {
    }
}
