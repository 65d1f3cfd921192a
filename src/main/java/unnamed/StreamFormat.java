/*
 * Groups StreamFormatException, a checked exception that StreamExtractor's sniff and read methods
 * declare.
 */
package unnamed;

public final class StreamFormat {

    public static class StreamFormatException extends Exception {
    }
}
