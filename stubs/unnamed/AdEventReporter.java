// Stand-in for the ad network's event tracking; it keeps each report (name, then arguments) in reports.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdEventReporter {
    public static final List<Object[]> reports = new ArrayList<>();

    public static void reportEvent(AdData adData, AdEnums.Event event, String slotId) {
        reports.add(new Object[] {"reportEvent", adData, event, slotId});
    }

    public static void reportEventDetail(AdData adData, AdEnums.Event event, int downX, int downY, int upX, int upY,
                                         int a, int b, int c, int d, String slotId, AdEnums.Callback callback) {
        reports.add(new Object[] {"reportEventDetail", adData, event, downX, downY, upX, upY, a, b, c, d, slotId,
                callback});
    }
}
