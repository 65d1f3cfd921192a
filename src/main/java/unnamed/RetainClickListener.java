package unnamed;

/** Clicks on the retain dialog's controls, with the control's event type (503, 504, 505). */
public interface RetainClickListener {
    void onRetainClick(int x, int y, int eventType, AdEnums.Callback callback);
}
