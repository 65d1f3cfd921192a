/*
 * Reads a bit field from a fixed byte array with one cursor, bitPosition, which readBits and
 * skipBits both advance.
 */
package unnamed;

/** Reads bits from a byte array, most significant first. */
public class ParsableBitBuffer {
    public final byte[] data;
    public int bitPosition;

    public ParsableBitBuffer(byte[] data) {
        this.data = data;
    }

    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++, bitPosition++) {
            // Takes byte bitPosition/8 and shifts bit 7-(bitPosition%8) down to the lowest place.
            // For example, four bits from 0xA5 at cursor 0 give 0xA.
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
    }
}
