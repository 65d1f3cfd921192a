/*
 * Holds InterruptedReadException, a checked exception with no fields or message.
 */
package unnamed;

public final class InterruptibleReader {

    public static class InterruptedReadException extends Exception {
    }
}
