/*
 * Reads bytes from an InputStream with lookahead: peekFully fills a buffer with upcoming bytes
 * without consuming them, read hands those buffered bytes out before it touches the stream again,
 * and skipFully discards bytes through read. Stream IOExceptions surface as DataSourceException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import unnamed.DataSource.DataSourceException;

/** Reads an InputStream; bytes peeked from the read position are read again by read. */
public class BufferedStreamInput implements PeekableInput {
    public final InputStream stream;
    /**
     * Holds the peeked but not yet read bytes, from peekedStart up to peekedEnd.
     */
    public byte[] peeked = new byte[0];
    public int peekedStart;
    public int peekedEnd;

    public BufferedStreamInput(InputStream stream) {
        this.stream = stream;
    }

    /** Copies the next length bytes without reading them; false (or EOFException) if the input ends first. */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException, DataSourceException {
        if (peekedEnd - peekedStart < length) {
            int count = peekedEnd - peekedStart;
            // Compacts the unread bytes to the front of an array of exactly length bytes; e.g.
            // with 3 unread and a length of 8, those 3 are kept and 5 more are read from the
            // stream.
            peeked = Arrays.copyOfRange(peeked, peekedStart, peekedStart + length);
            peekedStart = 0;
            peekedEnd = count;
            while (peekedEnd < length) {
                int read = readStream(peeked, peekedEnd, length - peekedEnd);
                if (read == -1) {
                    if (allowEndOfInput) {
                        // Bytes read before the end stay peeked and are handed out by later reads.
                        return false;
                    }
                    throw new EOFException();
                }
                peekedEnd += read;
            }
        }
        System.arraycopy(peeked, peekedStart, target, offset, length);
        return true;
    }

    public void skipFully(int length) throws EOFException, DataSourceException {
        byte[] skipped = new byte[length];
        for (int done = 0; done < length; ) {
            // Going through read consumes peeked bytes before any stream bytes.
            int read = read(skipped, done, length - done);
            if (read == -1) {
                throw new EOFException();
            }
            done += read;
        }
    }

    /** Returns the number of bytes read, or -1 at the end of the input. */
    public int read(byte[] target, int offset, int length) throws DataSourceException {
        if (peekedStart == peekedEnd) {
            return readStream(target, offset, length);
        }
        // Returns only buffered bytes while any exist, so a read can be shorter than length even
        // when the stream has more.
        int count = Math.min(length, peekedEnd - peekedStart);
        System.arraycopy(peeked, peekedStart, target, offset, count);
        peekedStart += count;
        return count;
    }

    private int readStream(byte[] target, int offset, int length) throws DataSourceException {
        try {
            return stream.read(target, offset, length);
        } catch (IOException e) {
            throw new DataSourceException(e);
        }
    }
}
