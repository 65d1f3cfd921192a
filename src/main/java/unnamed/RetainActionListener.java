package unnamed;

/** Actions on the retain dialog, handled by the reward view. */
public interface RetainActionListener {
    void onRetainClose();

    void onDismiss();

    void onInteractive(int i, int interactiveEvent, AdEnums.Callback callback);

    void onGiveUp();

    void onResume();

    void onMuteToggle();

    void onBackground();

    void onForeground();
}
