package unnamed;

/** An APK the ad network downloads; handed back to the views' download listeners. */
public class ApkInfo {
}
