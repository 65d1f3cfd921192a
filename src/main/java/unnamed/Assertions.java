/*
 * Null check that returns its argument, throwing NullPointerException when null.
 */
package unnamed;

public final class Assertions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
