package unnamed;

/** Told the value looked up for a key (null when there is none). */
public interface ValueCallback {
    void onValue(String key, String value);
}
