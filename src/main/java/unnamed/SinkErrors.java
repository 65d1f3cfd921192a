/*
 * Holds SinkException, a checked exception with no fields or message.
 */
package unnamed;

public final class SinkErrors {

    public static class SinkException extends Exception {
    }
}
