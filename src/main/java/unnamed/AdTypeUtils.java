/*
 * Tells whether an ad is native, using the ad's own flag.
 */
package unnamed;

public final class AdTypeUtils {
    public static boolean isNativeType(AdData adData) {
        return adData.isNativeAd();
    }
}
