package unnamed;

/** Tracker settings a host app hands in; the core keeps them. */
public class TrackerConfig {
}
