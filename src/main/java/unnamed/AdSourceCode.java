package unnamed;

public final class AdSourceCode {
    /** The source code the reward view reports. */
    public static final class Source {
        public static final int value = 1;
    }

    public enum AdSourceType { DEFAULT }
}
