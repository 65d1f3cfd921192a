package unnamed;

/** Plug-in that sees every event the core records. */
public interface EventTracker {
    void onEvent(EventRecord event);
}
