package unnamed;

/** Global settings of the ad views. */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    /** The global splash timeout in ms; 0 when unset. */
    public long splashTimeout;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public long getSplashTimeout() {
        return splashTimeout;
    }
}
