package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/** Base of the splash view: the host's Activity, the ad space it serves and the hooks it may extend. */
public class AdViewBase {
    public Context context;
    public AdSpace adSpace;
    public int showType;
    public String slotId;
    public String sourceType;
    public int clickConfig;
    public long readyTime;

    public AdViewBase(Activity activity, AdConfig config) {
        this.context = activity;
        this.adSpace = new AdSpace(UUID.randomUUID().toString(), config);
        this.slotId = config.getPlaceId();
    }

    public void onAdEvent(AdEvent event) {
    }

    public void onClickEvent(AdEvent event) {
    }

    public void onAdDestroyed() {
    }

    /** Records when the ad became ready. */
    public void markLoadTime(long time) {
        readyTime = time;
    }

    /** A bid ad's price is valid when it is positive. */
    public boolean hasValidPrice(AdData adData, int showType) {
        return adData.price > 0;
    }

    public void reportEvent(AdData adData, int event, int showType, int extra) {
        AdReportHelper.reportEvent(adData, event, showType, extra, adSpace.getRequestId());
    }
}
