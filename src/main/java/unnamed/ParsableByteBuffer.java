/*
 * Reads big-endian values with a cursor (position) and an end (limit). Every multi-byte read is
 * built from readUnsignedByte, so each one moves position forward by its own width. No read checks
 * limit, so callers must keep reads within data[position..limit).
 */
package unnamed;

import java.nio.charset.Charset;

/** Reads big-endian values from data[position..limit). */
public class ParsableByteBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteBuffer(int capacity) {
        data = new byte[capacity];
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * Swaps in the given array and rewinds to 0. Here limit counts the valid bytes, which may be
     * fewer than data.length.
     */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void clear() {
        // Keeps the array and empties the readable range.
        position = 0;
        limit = 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF makes a signed byte such as -1 read as 255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte becomes the high one: 0x12 0x34
        // gives 0x1234.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // The value is widened to long before the shift, so results of 2^31 and above stay
        // positive: FF FF FF FF gives 4294967295.
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    /** Copies the next bytes to the start of target and rewinds it. */
    public void readBytes(ParsableBitBuffer target, int length) {
        // The bytes always land at index 0 of target, whatever cursor it had, and target must hold
        // length bytes.
        System.arraycopy(data, position, target.data, 0, length);
        target.bitPosition = 0;
        position += length;
    }

    public String readString(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }
}
