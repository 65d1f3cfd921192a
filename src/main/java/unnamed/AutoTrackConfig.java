package unnamed;

/** An auto-tracking configuration a host app registers; the core keeps the list. */
public class AutoTrackConfig {
}
