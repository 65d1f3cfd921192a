/*
 * Holds ParserError, a checked exception with no fields or message.
 */
package unnamed;

public final class Parser {

    public static class ParserError extends Exception {
    }
}
