package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** Base of the reward view: holds its context and adds the layer that turns taps into gesture clicks. */
public abstract class BaseRewardView extends RelativeLayout {
    public Context context;
    public View gestureView;

    public BaseRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public abstract void initView();

    public abstract void bindAd(AdData adData, AdConfig adConfig, String slotId, int showStyle, int position);

    public abstract void resumeAd();

    public abstract void stopCountdown();

    public abstract void setMediaListener(MediaListener listener);

    public abstract void releaseAd();

    public abstract void setRewardVideoAdListener(RewardVideoListener listener);

    public abstract void updateCloseHint();

    /** Lays a full-size layer over the views added so far; a tap on it is a gesture click. */
    public void setupRewardView(AdData adData, boolean isH5, GestureClickListener listener) {
        gestureView = new View(context);
        gestureView.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                listener.onGestureClick(v, e.getX(), e.getY(), e.getRawX(), e.getRawY(), AdEnums.Callback.CLICK);
            }
            return true;
        });
        addView(gestureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
