/*
 * Holds the checked exception that wraps failures when reading a data source.
 */
package unnamed;

public final class DataSource {

    /** Reading the source failed. */
    public static class DataSourceException extends Exception {
        public DataSourceException(Throwable cause) {
            super(cause);
        }
    }
}
