package app.core;

/**
 * Reads little-endian numbers, as zip headers store them.
 */
final class LittleEndian {
    private LittleEndian() {}

    /**
     * The unsigned 32-bit number at offset.
     */
    static long readUInt32(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFFL)
                | (bytes[offset + 1] & 0xFFL) << 8
                | (bytes[offset + 2] & 0xFFL) << 16
                | (bytes[offset + 3] & 0xFFL) << 24;
    }
}
