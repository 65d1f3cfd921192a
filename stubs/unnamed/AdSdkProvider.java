// Stand-in for the ad network's SDK provider, which resolves landing URLs before a load.
package unnamed;

public class AdSdkProvider {
    private static final AdSdkProvider INSTANCE = new AdSdkProvider();

    public static AdSdkProvider getProvider() {
        return INSTANCE;
    }

    /** The plainest resolution: the URL as given. */
    public String resolveUrl(String url) {
        return url;
    }
}
