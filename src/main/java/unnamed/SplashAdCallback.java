/*
 * Callbacks a splash view receives. SplashAdContent calls onAdShow when attached, getDuration to
 * time the splash, handleAdClick on image taps, onAdSkipped from its skip control, and onAdClosed
 * when the timer ends.
 */
package unnamed;

import android.view.View;

/** What the splash content and the ad network call on the splash view. */
public interface SplashAdCallback {
    void onAdSkipped();

    void onAdClosed();

    void onAdShow();

    void handleSwipe(AdData adData, int relX, int relY, int rawX, int rawY, boolean fromView, AdEnums.Callback callback);

    /**
     * SplashAdContent passes this value to postDelayed, so it is the number of milliseconds before
     * onAdClosed fires.
     */
    long getDuration();

    int getSplashType();

    void reportInvalidPrice();

    void onSlide(int touchX, double touchY, View view, int relX, int relY, int rawX, int rawY);

    /**
     * SplashAdContent calls this on each touch-up of its image, with fromView true, skipValidator
     * false and CLICK.
     */
    void handleAdClick(AdData adData, int relX, int relY, int rawX, int rawY, boolean fromView, boolean skipValidator,
                       AdEnums.Callback callback);

    void onWipe(AdData adData, int relX, int relY, int rawX, int rawY, boolean fromView);

    void onShakeEvent(double touchX, double touchY);

    String getChannelId();

    void onAdError(AdFailure failure);

    void onAdLoaded(AdData adData);
}
