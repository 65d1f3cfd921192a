package unnamed;

/** The host's listener of a splash ad. */
public interface SplashListener {
    void onAdEvent(AdError error);

    void onAdReady(SplashAdContent content);

    void onAdClick();

    void onAdSkip();

    void onAdDismissed();

    void onAdShow();
}
