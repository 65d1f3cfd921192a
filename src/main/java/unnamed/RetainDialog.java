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
 * The retain dialog, laid over the ad as a view: title, close hint, description, progress, a close
 * control that appears once enabled, and the controls that keep the user or let them go.
 */
public class RetainDialog extends FrameLayout implements DialogInterface {
    public AdData adData;
    public RetainActionListener actionListener;
    public RetainClickListener retainClickListener;
    public DialogInterface.OnShowListener showListener;
    public int style;
    public LinearLayout panel;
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

    public void init(Context context) {
        panel = new LinearLayout(context);
        panel.setBackgroundColor(Color.WHITE);
        panel.setOrientation(LinearLayout.VERTICAL);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeView = text("X");
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(v -> actionListener.onRetainClose());
        titleView = text("");
        closeHintView = text("");
        descriptionView = text("");
        progressView = text("");
        giveUpView = text("Give up the reward");
        giveUpView.setOnClickListener(v -> actionListener.onGiveUp());
        resumeView = text("Keep watching");
        resumeView.setOnClickListener(v -> {
            dismiss();
            actionListener.onResume();
        });
        rewardView = retainControl("Get the reward now", 503);
        endCardView = retainControl("View the details", 505);
        leaveView = retainControl("Leave", 504);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        panel.addView(view);
        return view;
    }

    /** A control that tells the RetainClickListener where it was tapped and its event type. */
    private TextView retainControl(String text, int eventType) {
        TextView view = text(text);
        view.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_UP && retainClickListener != null) {
                retainClickListener.onRetainClick((int) e.getX(), (int) e.getY(), eventType, AdEnums.Callback.CLICK);
            }
            return true;
        });
        return view;
    }

    /** Style 0, the one the reward view uses, dims the ad behind the dialog. */
    public void setStyle(Context context, int style) {
        this.style = style;
        setBackgroundColor(0x99000000);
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

    public void show() {
        setVisibility(VISIBLE);
        if (showListener != null) {
            showListener.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public void cancel() {
        dismiss();
    }
}
