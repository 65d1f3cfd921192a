package unnamed;

/** Told whether a tracking call recorded its event. */
public interface AppLogCallback {
    void onResult(boolean tracked);
}
