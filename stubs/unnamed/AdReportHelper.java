// Stand-in for the ad network's report service; it keeps each report (name, then arguments) in reports.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdReportHelper {
    public static final List<Object[]> reports = new ArrayList<>();

    private static void keep(Object... report) {
        reports.add(report);
    }

    public static void reportAdResult(AdData adData, String channel, int adType, String stage, int success, int code) {
        keep("reportAdResult", adData, channel, adType, stage, success, code);
    }

    public static void reportShow(AdData adData, int iconStatus, String slotId, String codeId, String source,
                                  int position, int extra) {
        keep("reportShow", adData, iconStatus, slotId, codeId, source, position, extra);
    }

    public static void reportShow(AdData adData, AdSpace adSpace, int a, int b, String channelId, long elapsed,
                                  String sourceType, int c) {
        keep("reportShow", adData, adSpace, a, b, channelId, elapsed, sourceType, c);
    }

    public static void reportInteractiveClick(AdData adData, int mType, int a, int b, int c, int d, int x, int y,
                                              int clickResult, String slotId, String codeId, String source, int e,
                                              boolean f, String g, int h, boolean isReward, Map<String, String> extras) {
        keep("reportInteractiveClick", adData, mType, a, b, c, d, x, y, clickResult, slotId, codeId, source, e, f, g,
                h, isReward, extras);
    }

    public static void reportRetainShow(int a, int retainType, AdData adData, String slotId, String codeId,
                                        String source, int b) {
        keep("reportRetainShow", a, retainType, adData, slotId, codeId, source, b);
    }

    public static void reportClickDetail(AdData adData, int iconStatus, int clickType, int areaType, int downX,
                                         int downY, int upX, int upY, int clickResult, String slotId, String codeId,
                                         String source, int position, boolean isReward) {
        keep("reportClickDetail", adData, iconStatus, clickType, areaType, downX, downY, upX, upY, clickResult,
                slotId, codeId, source, position, isReward);
    }

    public static void reportRetainClose(AdData adData, String slotId, String codeId, int a, int b, int c) {
        keep("reportRetainClose", adData, slotId, codeId, a, b, c);
    }

    public static void reportClick(AdData adData, boolean fromClick, int x, int y, int downX, int downY,
                                   String channelId, int result, String requestId, int a, boolean skipValidator,
                                   boolean downloadFlow) {
        keep("reportClick", adData, fromClick, x, y, downX, downY, channelId, result, requestId, a, skipValidator,
                downloadFlow);
    }

    public static void reportDismiss(AdData adData, long elapsed, int reason, String channelId, String requestId) {
        keep("reportDismiss", adData, elapsed, reason, channelId, requestId);
    }

    public static void reportEventDetail(AdData adData, AdEnums.AdEventType type, int relX, int relY, int rawX,
                                         int rawY, ClickDetails details, int a, int b, int c, int d,
                                         String requestId, AdEnums.Callback callback) {
        keep("reportEventDetail", adData, type, relX, relY, rawX, rawY, details, a, b, c, d, requestId, callback);
    }

    public static void reportEvent(AdData adData, AdEnums.AdEventType type, String requestId) {
        keep("reportEvent", adData, type, requestId);
    }

    public static void reportEvent(AdData adData, int event, int showType, int extra, String requestId) {
        keep("reportEvent", adData, event, showType, extra, requestId);
    }

    public static void reportLoaded(String channelId, AdData adData, String slotId, String sourceType, int a) {
        keep("reportLoaded", channelId, adData, slotId, sourceType, a);
    }
}
