/*
 * Byte destination whose write, accept and close calls can throw SinkErrors.SinkException.
 */
package unnamed;

public interface ByteSink {
    void write(byte[] b, int off, int len) throws SinkErrors.SinkException;

    void accept(SinkQuery query) throws SinkErrors.SinkException;

    void close() throws SinkErrors.SinkException;
}
