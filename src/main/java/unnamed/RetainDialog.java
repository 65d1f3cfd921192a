/*
 * Builds the retain overlay as a FrameLayout that also acts as a DialogInterface. A centered white
 * panel holds the title, description, progress and the keep or leave controls, and a top-end bar
 * holds close, mute and the close hint. show and dismiss toggle only the panel and the dimmed
 * backdrop, so the bar stays in place between them. Panel taps go to the RetainActionListener set
 * by bindData. The three retain controls send their tap position and event type to the
 * RetainClickListener instead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The retain dialog, laid over the ad as a view: title, description, progress and the controls that
 * keep the user or let them go, shown and dismissed over a dimmed backdrop; and a bar that stays on the
 * view with the close hint, a mute control and a close control that appears once enabled.
 */
public class RetainDialog extends FrameLayout implements DialogInterface {
    /**
     * A translucent black backdrop (alpha 0x99) that dims the ad under the dialog.
     */
    private static final int BACKDROP = 0x99000000;
    public AdData adData;
    public RetainActionListener actionListener;
    public RetainClickListener retainClickListener;
    public DialogInterface.OnShowListener showListener;
    public int style;
    public LinearLayout panel;
    public TextView muteView;
    public TextView closeView;
    public TextView titleView;
    public TextView closeHintView;
    public TextView descriptionView;
    public TextView progressView;
    public TextView giveUpView;
    public TextView resumeView;
    public TextView rewardView;
    public TextView endCardView;
    public TextView leaveView;

    public RetainDialog(Context context) {
        super(context);
    }

    /**
     * Creates every child view, so it must run before any setter, show or dismiss. Tap handlers
     * dereference actionListener, so bindData must come before the first tap.
     */
    public void init(Context context) {
        panel = new LinearLayout(context);
        panel.setBackgroundColor(Color.WHITE);
        panel.setOrientation(LinearLayout.VERTICAL);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        closeView = text(bar, "关闭");
        // The close control starts hidden and appears only after enableClose; getIconStatus reads
        // this visibility.
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(v -> actionListener.onRetainClose());
        muteView = text(bar, "静音");
        muteView.setOnClickListener(v -> actionListener.onMuteToggle());
        // The close hint sits in the bar, not the panel, so dismiss leaves it showing.
        closeHintView = text(bar, "");
        titleView = text("");
        descriptionView = text("");
        progressView = text("");
        giveUpView = text("放弃奖励");
        giveUpView.setOnClickListener(v -> actionListener.onGiveUp());
        resumeView = text("继续观看");
        // The panel is hidden first and then the listener is told, so the video can resume with
        // the dialog already out of the way.
        resumeView.setOnClickListener(v -> {
            dismiss();
            actionListener.onResume();
        });
        // These controls report to RetainClickListener with event types 503, 505 and 504, not to
        // actionListener.
        rewardView = retainControl("立即领取奖励", 503);
        endCardView = retainControl("查看详情", 505);
        leaveView = retainControl("坚持离开", 504);
    }

    private TextView text(String text) {
        return text(panel, text);
    }

    private TextView text(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        parent.addView(view);
        return view;
    }

    /** A control that tells the RetainClickListener where it was tapped and its event type. */
    private TextView retainControl(String text, int eventType) {
        TextView view = text(text);
        view.setOnTouchListener((v, e) -> {
            // Only the release is reported, and nothing is reported while no RetainClickListener
            // is set.
            if (e.getActionMasked() == MotionEvent.ACTION_UP && retainClickListener != null) {
                retainClickListener.onRetainClick((int) e.getX(), (int) e.getY(), eventType, AdEnums.Callback.CLICK);
            }
            // Returning true consumes every touch on the control, so only this touch handler sees
            // its events.
            return true;
        });
        return view;
    }

    /** Style 0, the one the reward view uses, dims the ad behind the dialog. */
    public void setStyle(Context context, int style) {
        // The style is stored, but the backdrop is set whatever its value.
        this.style = style;
        setBackgroundColor(BACKDROP);
    }

    public void bindData(AdData adData, RetainActionListener listener) {
        this.adData = adData;
        this.actionListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCloseHint(String hint) {
        closeHintView.setText(hint);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /** Shows "current / total" seconds. */
    public void updateProgress(int total, int current) {
        progressView.setText(current + " / " + total);
    }

    public void enableClose() {
        closeView.setVisibility(VISIBLE);
    }

    public boolean isCloseVisible() {
        return closeView.getVisibility() == VISIBLE;
    }

    /** 1 while the close control shows, else 0. */
    public int getIconStatus() {
        return isCloseVisible() ? 1 : 0;
    }

    public void setInteractiveRetainClickListener(RetainClickListener listener) {
        this.retainClickListener = listener;
    }

    public void setRetainReportShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    /**
     * Makes the panel and backdrop visible again, and then notifies the show listener if one is
     * set, passing this view as the dialog.
     */
    public void show() {
        panel.setVisibility(VISIBLE);
        setBackgroundColor(BACKDROP);
        if (showListener != null) {
            showListener.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        // Hides only the panel and clears the backdrop; the view stays attached, and the bar's
        // close and mute controls stay usable.
        panel.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void cancel() {
        // Cancel works exactly like dismiss: no separate cancel event is sent.
        dismiss();
    }
}
