/*
 * Holds UnsupportedFormatException, a checked exception with no fields or message.
 */
package unnamed;

public final class FormatSupport {

    public static class UnsupportedFormatException extends Exception {
    }
}
