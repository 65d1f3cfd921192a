package unnamed;

public final class IntegerCodes {

    /** Packs the characters of a four-character code big-endian, e.g. "AC-3" is 0x41432D33. */
    public static long forString(String code) {
        long value = 0;
        for (int i = 0; i < code.length(); i++) {
            value = (value << 8) | (code.charAt(i) & 0xFF);
        }
        return value;
    }
}
