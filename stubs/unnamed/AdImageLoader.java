// Stand-in for the ad network's creative fetch; it keeps the ads whose image it was asked to preload.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdImageLoader {
    public static final List<AdData> preloaded = new ArrayList<>();

    public static void preload(AdData adData) {
        preloaded.add(adData);
    }
}
