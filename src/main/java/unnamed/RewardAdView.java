/*
 * Hosts an interactive reward ad. bindAd loads a landing page into an ad view through AdManager,
 * lays a RetainDialog over it and wires up the click, retain and download listeners. A main-thread
 * Handler runs countdownTask once a second. Each tick counts up: reaching rewardDuration grants
 * the reward, and reaching totalDuration enables the close button. The shared flags
 * rewardVerified, adLoadFailed and paused decide whether a close request ends the ad or shows the
 * retain dialog again, and whether a resume restarts ticking. bindAd must run before the listeners
 * fire, because they use retainView and adData.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告
 *
 */
public class RewardAdView extends BaseRewardView {
    /**
     * Seconds until the close button is enabled, read from the video info in bindAd; a value of 0
     * dismisses the retain dialog at once.
     */
    public int totalDuration;
    /**
     * Seconds of play needed before the reward is granted.
     */
    public int rewardDuration;
    /**
     * Elapsed seconds, counted up by one per tick. Nothing here resets it when ticking restarts,
     * so a pause keeps the progress made so far.
     */
    public int countdownSeconds;
    /**
     * Guards the show report so the pre-draw listener reports only the first time the view is
     * visible.
     */
    public boolean shown;
    public boolean muted;
    public boolean paused;
    /**
     * Set once, either by the countdown or by an interactive click. After that the retain dialog
     * stays dismissed and a close request ends the ad.
     */
    public boolean rewardVerified;
    /**
     * Set when loading fails, so the next close request ends the ad without the reward.
     */
    public boolean adLoadFailed;
    public View adView;
    /**
     * Posts countdownTask on the main thread. releaseHandler sets it to null, and every use here
     * checks for null, so nothing more is posted after release.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public MediaListener mediaListener;
    public RewardVideoListener rewardVideoListener;
    public RetainDialog retainView;

    public AdData adData;
    public String slotId;
    public int adPosition;
    public AdConfig adConfig;
    public int showStyle;

    /**
     * Worked example with rewardDuration 15 and totalDuration 30: tick 15 fires onRewardVerify and
     * dismisses the dialog. Tick 30 enables the close button and, because the reward is already
     * verified, releases the handler.
     */
    public CountdownTask countdownTask = new CountdownTask() {
        @Override
        public void tick() {
            countdownSeconds++;

            // Before the reward, each tick moves the dialog's progress forward; after it, each
            // tick keeps the dialog dismissed.
            if (countdownSeconds >= rewardDuration && !rewardVerified) {
                rewardVerified = true;
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardVerify();
                }
                retainView.dismiss();
            } else {
                if (rewardVerified) {
                    retainView.dismiss();
                } else {
                    retainView.updateProgress(rewardDuration, countdownSeconds);
                }
            }

            // The close button can come before the reward. If totalDuration is smaller, ticking
            // goes on until the reward is granted.
            if (countdownSeconds >= totalDuration) {
                retainView.enableClose();
                // Both the reward and the close are reached: the countdown is done for good.
                if (rewardVerified) {
                    releaseHandler();
                }
            }

            // Reschedules itself one second later; once releaseHandler has cleared the handler,
            // this ends the loop.
            if (handler != null) {
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Receives events from the ad view created in bindAd; only load, error and click do any work
     * here.
     */
    public final AdManager.AdEventListener adListener = new AdManager.AdEventListener() {
        @Override
        public void onLoaded(Map extra, String source, int code, Map info) {
            // Shows zero progress and starts the countdown. Clearing the queue first means a tick
            // already pending does not run alongside the new one.
            retainView.updateProgress(rewardDuration, 0);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(countdownTask, 1000);
            }
            // Reports a successful load with result 1 and code 0; onError reports result 0 with
            // its error code.
            AdReportHelper.reportAdResult(adData, "9", adData.getAdType(), "2", 1, 0);
        }

        @Override
        public void onPreload(Map extra, Map info) {

        }

        @Override
        public void onShowFail(Map extra, String source, AdManager.RequestType requestType, String message, int code, Map info) {

        }

        @Override
        public void onError(Map extra, String source, Map info) {
            // Enables the close button at once and marks the failure, so the retain dialog's close
            // ends the ad.
            adLoadFailed = true;
            retainView.enableClose();
            if (mediaListener != null) {
                mediaListener.onError(new AdError(402135, "互动广告加载出错"));
            }
            AdReportHelper.reportAdResult(adData, "9", adData.getAdType(), "2", 0, 402135);
        }

        @Override
        public void onClick(Map extra, String source, AdManager.RequestType requestType, int code, String message, int subCode, Map info) {
            // Handles a click inside the loaded page as a reward-type click with report type 6. An
            // exception anywhere in the block is caught and ends it, so onAdClick may not be
            // called.
            try {
                AdInstallHelper.registerDownloadListener(adData, downloadListener);

                boolean isRewardVideo = AdTypeChecker.isRewardType(adData);

                adData.setReportType(6);
                int clickResult = AdClickHandler.handleClick(getContext(), adData, isRewardVideo, false, slotId,
                        adData.getCodeId(), adConfig, adPosition, showStyle);
                // Passes -999 for every coordinate because this callback carries no touch
                // position.
                reportClickEvent(clickResult, -999, -999, -999, -999,
                        6, 1, isRewardVideo, AdEnums.Callback.CLICK);

                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdClick();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onStart(Map extra, String source, int code, int position, int duration, Map info) {
        }

        @Override
        public void onEnd(Map extra, String source, int code, int position, int duration, Map info) {
        }

        @Override
        public void onExpose(Map extra, String source, String message, int code, Map info) {
        }

        @Override
        public void onClose(Map extra, String source, AdManager.RequestType requestType, int code, Map info) {
        }

        @Override
        public void onProgress(Map extra, String source, int position, int duration, Map info) {
        }

        @Override
        public void onSkip(Map extra, String source, int code, int position, int duration, Map info) {
        }
    };

    /**
     * Handles actions from the retain dialog: close, give up, resume, mute and changes in app
     * visibility.
     */
    public RetainActionListener retainListener = new RetainActionListener() {
        @Override
        public void onRetainClose() {
            // Ends the ad after a load failure or once the reward is granted; otherwise it shows
            // the retain dialog instead of closing.
            if (adLoadFailed) {
                closeAd(0);
            } else if (rewardVerified) {
                closeAd(0);
            } else {
                retainView.show();
            }
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onInteractive(int i, int interactiveEvent, AdEnums.Callback callback) {

        }

        @Override
        public void onGiveUp() {
            closeAd(0);
        }

        @Override
        public void onResume() {
            resumeAd();
        }

        @Override
        public void onMuteToggle() {
            // Flips the stored mute state and applies the new value to the ad view.
            muted = !muted;
            AdManager.getInstance().setMuted(adView, muted);
        }

        @Override
        public void onBackground() {
            // Clears paused first, because resumeAd does nothing while it is set.
            paused = false;
            resumeAd();
        }

        @Override
        public void onForeground() {
            // Setting paused blocks resumeAd until onBackground clears it. stopCountdown pauses
            // the ad view and drops any pending tick.
            paused = true;
            stopCountdown();
        }
    };

    /**
     * On the first pre-draw pass in which the view is visible, fires the show callback and the two
     * show reports. Returning true lets drawing go on.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (!shown && isShown()) {
                shown = true;
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdShow();
                }
                AdReportHelper.reportShow(adData, retainView.getIconStatus(), slotId, adData.getCodeId(),
                        AdSourceCode.Source.value + "", adPosition, -999);
                AdEventReporter.reportEvent(adData, AdEnums.Event.SHOW, slotId);
            }
            return true;
        }
    };

    public RewardAdView(Context context) {
        this(context, null);
    }

    public RewardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
    }

    /**
     * Stores the slot context, loads the landing page if one is given, reads the durations, sets
     * up the reward view and builds the retain dialog. When adData is null, only the fields are
     * stored.
     */
    @Override
    public void bindAd(AdData adData, AdConfig adConfig, String slotId,
                       int showStyle, int position) {
        this.adData = adData;
        this.slotId = slotId;
        this.adPosition = position;
        this.adConfig = adConfig;
        this.showStyle = showStyle;

        if (adData != null) {
            if (adData.getLandingInfo() != null && !TextUtils.isEmpty(adData.getLandingInfo().getUrl())) {
                // The ad view is loaded only from an Activity context. Otherwise adView stays as
                // it was, and when it is null the media listener gets an error.
                if (context instanceof Activity) {
                    adView = AdManager.getInstance()
                            .loadAd((Activity) context, context.getApplicationContext(),
                                    AdSdkProvider.getProvider().resolveUrl(adData.getLandingInfo().getUrl()), true, null, 0, null, adListener);
                }

                if (adView != null) {
                    addView(adView);
                } else {
                    if (mediaListener != null) {
                        mediaListener.onError(new AdError(402129, "视频播放出错，建议重试"));
                    }
                }
            }

            if (null != adData.getVideoInfo()) {
                AdVideoInfo videoInfo = adData.getVideoInfo();
                totalDuration = videoInfo.getTotalDuration();
                rewardDuration = videoInfo.getRewardDuration();
                // The check type, tested with AdUtils.checkFlag against 2, decides the boolean
                // passed to setupRewardView. Both branches share the gesture listener.
                boolean isH5Show = 1 == AdUtils.checkFlag(videoInfo.getCheckType(), 2);
                if (isH5Show) {
                    setupRewardView(adData, true, gestureListener);
                } else {
                    setupRewardView(adData, false, gestureListener);
                }
            }

            // Adds the retain dialog as a full-size overlay child. The countdown, the listeners
            // and the reports all call it, so they rely on this step.
            retainView = new RetainDialog(context);
            retainView.init(context);
            retainView.setStyle(context, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(retainView, params);

            retainView.bindData(adData, retainListener);
            retainView.setTitle(slotId);
            retainView.setCloseHint("完成互动才能领取奖励");

            if (AdTypeUtils.isNativeType(adData)) {
                retainView.setDescription(slotId);
            }
            // With no total duration there is nothing to count down, so the dialog is dismissed
            // straight away.
            if (totalDuration == 0) {
                retainView.dismiss();
            }

            setupRetainListener();
            setupRetainShowListener();
        }
    }

    /**
     * Routes interactive clicks from the retain dialog. Types 503 and 505 count as a click that
     * also grants the reward, 504 closes the ad, and any other type is ignored.
     */
    public final void setupRetainListener() {
        if (retainView != null) {
            retainView.setInteractiveRetainClickListener(new RetainClickListener() {
                @Override
                public void onRetainClick(int x, int y, int eventType, AdEnums.Callback callback) {
                    switch (eventType) {
                        case 503:
                        case 505:
                            AdInstallHelper.registerDownloadListener(adData, downloadListener);

                            final Map<String, String> extras = new HashMap<>();
                            extras.put("bonusStyle", String.valueOf(10));
                            boolean isRewardVideo;
                            // Type 505 reports as an end-card click with report type 7 and detain
                            // area 0; type 503 as a reward click with type 6 and area 1.
                            if (eventType == 505) {
                                extras.put("detainArea", String.valueOf(0));
                                isRewardVideo = AdTypeChecker.isEndCardType(adData);
                                adData.setReportType(7);
                            } else {
                                extras.put("detainArea", String.valueOf(1));
                                isRewardVideo = AdTypeChecker.isRewardType(adData);
                                adData.setReportType(6);
                            }

                            int clickResult = AdClickHandler.handleClickWithListener(getContext(), adData, isRewardVideo, true, slotId,
                                    adData.getCodeId(), adConfig, adPosition, showStyle, null);

                            // Grants the reward here, once, if the countdown has not already done
                            // so.
                            if (!rewardVerified) {
                                rewardVerified = true;
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onRewardVerify();
                                }
                                retainView.dismiss();
                            }
                            AdEventReporter.reportEventDetail(adData, AdEnums.Event.CLICK, 0, 0, x, y, -999, -999, -999, -999, slotId, callback);

                            // mType classifies the click target for the report. It is 3 for H5 or
                            // native ads. For app downloads it is 2 if the package is installed
                            // and 4 if not. For scheme links it is 1 if the app is not installed;
                            // if installed, it is 3 when the extra info type is 1 and 2 otherwise.
                            // It stays -1 when there is no app info.
                            int mType = -1;

                            if (adData.isH5() || adData.isNativeAd()) {
                                mType = 3;
                            } else if (adData.getAppInfo() != null) {
                                if (adData.isAppDownload()) {
                                    boolean isInstalled = AdUtils.isAppInstalled(getContext(),
                                            adData.getAppInfo().getPackageName());
                                    if (isInstalled) {
                                        mType = 2;
                                    } else {
                                        mType = 4;
                                    }
                                } else {
                                    boolean isAppInstalled = AdUtils.isAppInstalled(getContext(),
                                            adData.getAppInfo().getSchemeUrl());
                                    if (isAppInstalled) {
                                        if (adData.getExtraInfo() != null) {
                                            AdExtraInfo extraInfo = adData.getExtraInfo();
                                            if (1 == extraInfo.getType()) {
                                                mType = 3;
                                            }
                                        }
                                        if (mType != 3) {
                                            mType = 2;
                                        }
                                    } else {
                                        mType = 1;
                                    }
                                }
                            }
                            AdReportHelper.reportInteractiveClick(adData, mType, 4, 1, 0, 0, x, y,
                                    clickResult, slotId, adData.getCodeId(),
                                    AdSourceCode.Source.value + "", 1,
                                    false, "", -999, isRewardVideo, extras);
                            break;
                        case 504:
                            closeAd(504);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Reports each showing of the retain dialog with the retain type from the video info; without
     * video info nothing is reported.
     */
    public final void setupRetainShowListener() {
        if (retainView != null) {
            retainView.setRetainReportShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (adData != null) {
                        if (adData.getVideoInfo() != null) {
                            AdReportHelper.reportRetainShow(1, adData.getVideoInfo().getRetainType() , adData,
                                    slotId, adData.getCodeId(),AdSourceCode.Source.value + "", 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Gesture clicks on the reward view carry touch coordinates and report as click type 5 and
     * area 2. Clicks in the loaded page use 6 and 1 instead.
     */
    public final GestureClickListener gestureListener = new GestureClickListener() {
        @Override
        public void onGestureClick(View view, float x, float y, float absX, float absY, AdEnums.Callback callback) {
            AdInstallHelper.registerDownloadListener(adData, downloadListener);

            boolean isRewardVideo = AdTypeChecker.isRewardType(adData);

            adData.setReportType(6);
            int clickResult = AdClickHandler.handleClick(getContext(), adData, isRewardVideo, true, slotId,
                    adData.getCodeId(), adConfig, adPosition, showStyle);

            reportClickEvent(clickResult, (int) x, (int) y, (int) absX, (int) absY, 5, 2, isRewardVideo, callback);
            if (rewardVideoListener != null) {
                rewardVideoListener.onAdClick();
            }
        }
    };

    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(ApkInfo apkInfo) {
            // Installs the downloaded package only when the view sits in an Activity context.
            Context context = getContext();
            if (context instanceof Activity) {
                AdInstallHelper.installApk(apkInfo, adData, (Activity) context);
            }
        }
    };

    /**
     * Sends both the click-detail report and the click event. Callers pass -999 for any coordinate
     * they do not have.
     */
    public final void reportClickEvent(int clickResult, int downX, int downY, int upX, int upY,
                                  int clickType, int areaType, boolean isRewardVideo, AdEnums.Callback callback) {
        AdReportHelper.reportClickDetail(adData, retainView.getIconStatus(), clickType, areaType, downX, downY, upX, upY,
                clickResult, slotId, adData.getCodeId(), AdSourceCode.Source.value + "", adPosition, isRewardVideo);
        AdEventReporter.reportEventDetail(adData, AdEnums.Event.CLICK, downX, downY, upX, upY,
                -999, -999, -999, -999, slotId, callback);
    }

    /**
     * Unless paused, resumes playback and restarts the one-second tick. Clearing the queue first
     * keeps a single tick pending.
     */
    @Override
    public void resumeAd() {
        if (!paused) {
            AdManager.getInstance().resumeAd(adView);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(countdownTask, 1000);
            }
        }
    }

    @Override
    public void stopCountdown() {
        // Pauses the ad view and drops pending ticks. countdownSeconds is kept, so resumeAd
        // continues from the same count.
        AdManager.getInstance().pauseAd(adView);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void releaseAd() {
        // Detaches the show check, stops the countdown for good, destroys the ad view and
        // unregisters this ad's download listener.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        releaseHandler();
        AdManager.getInstance().destroyAd(adView);
        AdInstallHelper.unregisterDownloadListener(adData);
    }

    /**
     * Stops the countdown, notifies the listener, finishes the hosting Activity when there is one,
     * then reports the close. Code 504 reports with values 1 and 7, and every other code reports
     * with 5 and 6.
     */
    public final void closeAd(int errorCode) {
        // Releases the handler before anything else, so no further tick runs while the Activity
        // finishes.
        releaseHandler();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Only the retain dialog's interactive listener passes 504; the other callers here pass 0.
        if (errorCode == 504) {
            AdReportHelper.reportRetainClose(adData, slotId, adData.getCodeId(), 1, 0, 7);
        } else {
            AdReportHelper.reportRetainClose(adData, slotId, adData.getCodeId(), 5, 0, 6);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties the show check to the time the view is
        // in a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void setRewardVideoAdListener(RewardVideoListener listener) {
        this.rewardVideoListener = listener;
    }

    @Override
    public void updateCloseHint() {
        // Chooses the hint text by whether the dialog's close button is visible at the time of the
        // call.
        if (getContext() != null) {
            if (retainView != null) {
                String hintText = retainView.isCloseVisible() ? "请点击关闭按钮进行关闭" : "请待关闭按钮出现进行关闭";
                retainView.setCloseHint(hintText);
            }
        }
    }

    public final void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // After this, every later post or clear is skipped, so the countdown cannot restart,
            // even through resumeAd or onLoaded.
            handler = null;
        }
    }
}
