/*
 * Drives a splash ad. Once onAdLoaded stores the ad data and binds it into a lazily created
 * SplashAdContent, notifyReady hands that view to the listener, and onAdShow marks the ad as
 * exposed. Clicks, swipes, slides, wipes and shakes each set an interaction type and end in
 * performClick, which acts only while a listener is set and the ad is exposed. Skip and close
 * share the dismissReported flag, and onAdDestroyed clears exposure and tears down the view and
 * the download binding. Show and dismiss timings are measured from loadTime.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class SplashAdView extends AdViewBase implements SplashAdCallback {
    public SplashAdContent splashView;
    public SplashListener listener;
    public AdData adData;
    /**
     * Set when onAdShow reports an invalid price with a listener attached, so that report is not
     * repeated.
     */
    public boolean invalidPriceReported;
    public Activity activity;
    public String placeId;
    public int timeoutMillis;
    /**
     * True from recordShow until onAdDestroyed; performClick, onAdSkipped and onAdClosed do
     * nothing while it is false.
     */
    public boolean adExposed;
    public boolean dismissReported = false;
    /**
     * Set at the end of onAdLoaded; show and dismiss reports subtract it from the current time to
     * get elapsed milliseconds.
     */
    public long loadTime;
    /**
     * Forwards download events to the install helper only when the inherited context is an
     * Activity; it is bound in performClick and unbound in onAdDestroyed.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadEvent(ApkInfo apkInfo) {
            if (context instanceof Activity) {
                AdInstallHelper.handleDownload(apkInfo, adData, (Activity) context);
            }
        }
    };

    public SplashAdView(Activity activity, AdConfig config) {
        super(activity, config);
        this.activity = activity;
        this.placeId = config.getPlaceId();
        // A positive global splash timeout is used as it is, with no clamping. Otherwise the
        // placement's configured timeout is clamped to 3000 to 5000, so 2000 becomes 3000 and 8000
        // becomes 5000.
        long configTimeout = AdSettings.getInstance().getSplashTimeout();
        if (configTimeout > 0) {
            try {
                timeoutMillis = (int) configTimeout;
            } catch (Exception e) {
            }
        } else {
            timeoutMillis = config.getTimeout();
            if (timeoutMillis < 3000) {
                timeoutMillis = 3000;
            }
            if (timeoutMillis > 5000) {
                timeoutMillis = 5000;
            }
        }
    }

    @Override
    public void onAdEvent(@NonNull AdEvent event) {
        super.onAdEvent(event);
        if (listener != null) {
            listener.onAdEvent(new AdError(event.getCode(), event.getMessage()));
        }
    }

    /**
     * Called by onAdLoaded after the ad is bound, so the listener receives a view that already
     * holds the ad data.
     */
    public void notifyReady() {
        markLoadTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onAdReady(splashView);
        }
    }

    @Override
    public void onClickEvent(@NonNull AdEvent event) {
        super.onClickEvent(event);
        if (listener != null) {
            listener.onAdEvent(new AdError(event.getCode(), event.getMessage()));
        }
    }

    public void performClick(boolean fromView, AdData adData, int x, int y,
                             int downX, int downY, boolean fromClick, double touchX, double touchY,
                             boolean skipValidator, int clickType, AdEnums.Callback callback) {
        // Nothing happens until the ad has been shown and a listener is set; clicks that arrive
        // earlier, or after onAdDestroyed, are dropped.
        if (listener != null && adExposed) {
            if (adData != null) {
                // A click marked fromClick bypasses AdClickGuard; other interactions go ahead only
                // if the guard allows the ad to be clicked.
                if (fromClick || AdClickGuard.isClickable(adData)) {
                    // Binding and the download-flow check use the stored this.adData, while
                    // handleClick and the reports use the adData argument. The listener is bound
                    // before handleClick so download events it starts reach downloadListener.
                    AdInstallHelper.bindListener(this.adData, downloadListener);
                    boolean useDownloadFlow = AdTypeChecker.isDownloadFlow(fromClick, this.adData);
                    int result = AdClickHandler.handleClick(activity, adData,
                            useDownloadFlow, clickType == 1, adSpace.getRequestId(),
                            "3", adSpace.getSpaceInfo(), 1, clickConfig);
                    AdReportHelper.reportClick(adData, fromClick, x, y,
                            downX, downY, getChannelId(), result,
                            adSpace.getRequestId(), 1, skipValidator, useDownloadFlow);
                    listener.onAdClick();
                    reportClickDetails(adData, x, y, downX, downY,
                            touchX, touchY, callback);
                    if (splashView != null) {
                        splashView.close(fromView);
                    }
                }
            }
        }
    }

    @Override
    public void onAdSkipped() {
        if (listener != null && adExposed) {
            listener.onAdSkip();
            // dismissReported makes the dismiss report fire at most once across skip and close. The
            // reason is 1 for skip and 2 for close, and elapsed time is measured from loadTime.
            if (!dismissReported) {
                dismissReported = true;
                AdReportHelper.reportDismiss(adData, System.currentTimeMillis() - loadTime,
                        1, "3", adSpace.getRequestId());
            }
            if (splashView != null) splashView.close(false);
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null && adExposed) {
            listener.onAdDismissed();
            if (!dismissReported) {
                dismissReported = true;
                AdReportHelper.reportDismiss(adData, System.currentTimeMillis() - loadTime,
                        2, "3", adSpace.getRequestId());
            }
            if (splashView != null) splashView.close(false);
        }
    }

    @Override
    public void onAdDestroyed() {
        super.onAdDestroyed();
        adExposed = false;
        if (splashView != null) splashView.destroy();
        AdInstallHelper.unbindListener(adData);
    }

    @Override
    public void onAdShow() {
        // For bid type 2, a missing or invalid price is reported once, and only when a listener is
        // attached, because invalidPriceReported is set inside that check.
        if (adData != null && adData.getBidType() == 2) {
            if (!hasValidPrice(adData, showType) && !invalidPriceReported) {
                if (listener != null) {
                    invalidPriceReported = true;
                    reportInvalidPrice();
                }
            }
        }
        // The event report runs on every call, while recordShow and the listener's onAdShow run
        // only while the ad is not yet exposed.
        reportEvent(adData, 1, showType, 0);
        if (listener != null && !adExposed) {
            recordShow(adData);
            listener.onAdShow();
        }
    }

    public final void reportClickDetails(AdData adData, int relX, int relY,
                                    int rawX, int rawY, double touchX, double touchY, AdEnums.Callback callback) {
        // Only the touch position is added to the ad's track info before the detail report is
        // sent.
        ClickDetails clickDetails = new ClickDetails(adData.getTrackInfo());
        clickDetails.setTouchX(touchX);
        clickDetails.setTouchY(touchY);
        AdReportHelper.reportEventDetail(adData, AdEnums.AdEventType.CLICK, relX, relY,
                rawX, rawY, clickDetails, -999, -999, -999, -999,
                adSpace.getRequestId(), callback);
    }

    @Override
    public void handleSwipe(AdData adData, int relX, int relY, int rawX,
                            int rawY, boolean fromView, AdEnums.Callback callback) {
        int clickType;
        // When fromView is true the method uses interaction type 2 with click type 1, otherwise
        // interaction type 1 with click type 0. The click then goes through dispatchClick with
        // fromClick set to true.
        if (fromView) {
            adData.setInteractionType(2);
            clickType = 1;
        } else {
            adData.setInteractionType(1);
            clickType = 0;
        }
        dispatchClick(true, adData, relX, relY, rawX, rawY,
                fromView, clickType, callback);
    }

    public void recordShow(AdData adData) {
        adExposed = true;
        // Passes the stored this.adData to the show report but the argument to the event report.
        // Elapsed time is now minus loadTime, for example 1500 if the ad is shown 1.5 seconds
        // after loading.
        AdReportHelper.reportShow(this.adData, adSpace, 2, 2, getChannelId(),
                System.currentTimeMillis() - loadTime, AdSourceCode.AdSourceType.DEFAULT + "", 1);
        AdReportHelper.reportEvent(adData, AdEnums.AdEventType.SHOW, adSpace.getRequestId());
    }

    @Override
    public long getDuration() {
        return timeoutMillis;
    }

    @Override
    public int getSplashType() {
        return 2;
    }

    @Override
    public void reportInvalidPrice() {
        if (listener != null) {
            listener.onAdEvent(new AdError(402136,
                    "\u4e8c\u4ef7\u8ba1\u8d39\u5e7f\u544a\u4f4d\uff0c\u672a\u4f20\u5165\u4ef7\u683c\u6216\u4f20\u5165\u503c\u65e0\u6548"));
        }
    }

    @Override
    public void onSlide(int touchX, double touchY, View view, int relX, int relY, int rawX, int rawY) {
        adData.setInteractionType(9);
        dispatchClick(false, adData, relX, relY, rawX, rawY, true, 2,
                AdEnums.Callback.SLIDE);
    }

    public void dispatchClick(boolean fromClick, AdData adData, int relX,
                              int relY, int rawX, int rawY, boolean fromView, int clickType, AdEnums.Callback callback) {
        // Calls performClick with zero touch coordinates, no validator skip, and the stored ad
        // data rather than the adData argument.
        performClick(fromClick, this.adData, relX, relY, rawX, rawY,
                fromView, 0.0d, 0.0d, false, clickType, callback);
    }

    @Override
    public void handleAdClick(AdData adData, int relX, int relY, int rawX, int rawY,
                              boolean fromView, boolean skipValidator, AdEnums.Callback callback) {
        adData.setInteractionType(1);
        performClick(true, adData, relX, relY, rawX, rawY,
                fromView, 0.0d, 0.0d, skipValidator, 0, callback);
    }

    @Override
    public void onWipe(AdData adData, int relX, int relY, int rawX, int rawY, boolean fromView) {
        adData.setInteractionType(9);
        dispatchClick(false, adData, relX, relY, rawX, rawY, fromView, 1,
                AdEnums.Callback.WIPE);
    }

    @Override
    public void onShakeEvent(double touchX, double touchY) {
        adData.setInteractionType(9);
        // A shake passes -999 for all four coordinates and click type 3; its touchX and touchY
        // reach reportClickDetails.
        performClick(false, adData, -999, -999, -999, -999, true,
                touchX, touchY, false, 3, AdEnums.Callback.SHAKE);
    }

    @Override
    public String getChannelId() {
        return "3";
    }

    @Override
    public void onAdError(AdFailure failure) {
        if (listener != null) {
            listener.onAdEvent(new AdError(failure.getCode(), failure.getMessage()));
        }
    }

    @Override
    public void onAdLoaded(@NonNull AdData adData) {
        // The ad is stored first because the reports, the view binding and later callbacks all
        // read this.adData.
        this.adData = adData;
        AdReportHelper.reportLoaded(getChannelId(), adData, slotId, sourceType, 1);
        AdReportHelper.reportEvent(adData, AdEnums.AdEventType.LOADED, adSpace.getRequestId());
        adData.setLoadTime(System.currentTimeMillis());
        // The content view is created once and reused, with this object registered as its click
        // listener; later loads only rebind it.
        if (splashView == null) {
            splashView = new SplashAdContent(activity, adSpace);
            splashView.setSplashClickListener(this);
        }
        splashView.bindAd(adData, adSpace.getRequestId());
        notifyReady();
        // loadTime is taken after notifyReady, so show and dismiss durations start from the moment
        // the listener was told the ad is ready.
        loadTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adData.getImageUrl())) AdImageLoader.preload(adData);
    }
}
