/*
 * A full-size splash view with a placeholder image, whose touch-ups are reported as clicks, and a
 * top-end skip control, both routed to a SplashAdCallback. Attaching it to a window reports the
 * show and starts a main-thread timer of getDuration milliseconds that ends in onAdClosed. close
 * cancels that timer and detaches the view. The callback must be set before attaching or any
 * touch, since each of these paths dereferences it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The splash the host shows: the ad's image (a plain placeholder view) and a skip control. Once shown
 * it counts down the splash duration and then tells the callback it closed.
 */
public class SplashAdContent extends FrameLayout {
    public final AdSpace adSpace;
    /**
     * Bound to the main looper, so timeUp runs on the UI thread wherever the view was attached.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SplashAdCallback callback;
    public AdData adData;
    public String requestId;
    public View imageView;
    public TextView skipView;
    /**
     * One stored instance, so that removeCallbacks in close cancels exactly the runnable that was
     * posted.
     */
    public final Runnable timeUp = () -> callback.onAdClosed();

    public SplashAdContent(Activity activity, AdSpace adSpace) {
        super(activity);
        this.adSpace = adSpace;
        imageView = new View(activity);
        imageView.setBackgroundColor(Color.LTGRAY);
        imageView.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                // Passes the touch point relative to the image and on screen, so handleAdClick
                // gets both coordinate pairs from one event.
                callback.handleAdClick(adData, (int) e.getX(), (int) e.getY(), (int) e.getRawX(), (int) e.getRawY(),
                        true, false, AdEnums.Callback.CLICK);
            }
            // Consumes every touch on the image, so only touch-ups lead to a click.
            return true;
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(activity);
        skipView.setText("跳过");
        skipView.setOnClickListener(v -> callback.onAdSkipped());
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setSplashClickListener(SplashAdCallback callback) {
        this.callback = callback;
    }

    public void bindAd(AdData adData, String requestId) {
        this.adData = adData;
        this.requestId = requestId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The show is reported before the timer starts, and attaching the view again posts another
        // timer.
        callback.onAdShow();
        handler.postDelayed(timeUp, callback.getDuration());
    }

    /** Stops the countdown and takes the splash off the screen. */
    public void close(boolean fromView) {
        // Removing the pending timer means onAdClosed will not fire after the view is closed by
        // hand.
        handler.removeCallbacks(timeUp);
        // Only a ViewGroup parent can remove a child; if there is no parent, nothing is detached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy() {
        // Destroying is a close with fromView false; close does not read that flag.
        close(false);
    }
}
