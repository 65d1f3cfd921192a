package unnamed;

import android.text.TextUtils;

public final class AdClickGuard {
    /** An ad is clickable when a click has somewhere to go: a landing URL or an app. */
    public static boolean isClickable(AdData adData) {
        return adData.getLandingInfo() != null && !TextUtils.isEmpty(adData.getLandingInfo().getUrl())
                || adData.getAppInfo() != null;
    }
}
