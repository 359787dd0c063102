/*
 * Maps JSON property names to small integer codes for whatever consumes a CodeResolver. A static
 * initializer runs once at class load: it fills a shared byte array, then, for each entry,
 * rebuilds a key string with decodeString from that array and stores it with a fixed code in a
 * HashMap. resolve then consumes the next property name from a Gson JsonReader and looks it up,
 * giving -1 when the name is not in the table. Any throwable raised during that setup is passed
 * through rethrow, so class initialization aborts instead of finishing with codeMap unassigned.
 */
package app.core;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state, so every instance resolves against the same table and creating
 * instances costs nothing beyond the object itself.
 */
public final class TokenCodeTable implements CodeResolver {
    /**
     * Assigned exactly once, at the end of the static block, and only read afterwards by resolve;
     * no code path adds or removes entries after that point.
     */
    private static final Map<String, Integer> codeMap;
    /**
     * Source table for decodeString: entries read from it serve as length, offset and seed
     * arguments, and runs of it are the difference bytes the keys are rebuilt from. It must be
     * filled before the first decodeString call, because decodeString reads this field directly
     * rather than taking the array as a parameter.
     */
    private static final byte[] encodedBytes;
    /**
     * Not final, yet read during key building both as a length argument and as bits ORed into
     * offsets, so a different value here would change every key built from it; with 9, a length
     * argument gives an 11-byte key.
     */
    private static int keyBase = 0x9;

    /**
     * Takes its result solely from the name token; the value that follows is left for the caller.
     */
    @Override
    public final int resolve(final JsonReader reader)
            throws IOException {
        // Consumes the property name, so the reader must be positioned on a name inside an object
        // (Gson's nextName throws IllegalStateException otherwise), and afterwards sits on the
        // matching value, which the caller still has to read or skip.
        final String name = reader.nextName();
        // Exact, case-sensitive match against the rebuilt keys; unboxing is deferred to the next
        // line so a missing key is seen as null rather than causing a NullPointerException.
        final Integer code = codeMap.get(name);
        // Every stored code lies between 0x0 and 0x63, so -1 cannot be confused with a real code
        // and serves as the "unknown name" answer.
        return code == null ? -1 : code;
    }

    static {
        // One try covers the whole table build so that the encoding lookup, any array index error
        // and any other failure all reach the same rethrow.
        try {
            // Fixed size that every source index computed in decodeString has to stay under.
            final byte[] temp = new byte[1169];
            // Copies exactly 1169 bytes of the literal's ISO-8859-1 encoding, in which each char
            // from 0 to 255 becomes one byte, so char positions in the literal and byte positions
            // in the table line up.
            System.arraycopy(
                    ("").getBytes("ISO-8859-1"), 0, temp, 0, 1169);
            // Published before any map entry is built, since each decodeString call below reads
            // encodedBytes.
            encodedBytes = temp;
            // Built in a local and assigned to codeMap only once every entry is in, so a failure
            // part way leaves codeMap never assigned rather than half filled.
            HashMap<String, Integer> map
                    = new HashMap<String, Integer>();
            // Every entry follows this shape: decodeString(length argument, offset, seed) rebuilds
            // the key, the StringBuilder round trip yields an equal String, and the hex literal is
            // the code it maps to. Here the offset is 0x472 | 9 = 0x47B = 1147, so decodeString
            // starts reading differences at 1151 - 1147 = 4.
            map.put(new StringBuilder(
                    decodeString((byte) -encodedBytes[0xa1], (short) (
                            0x472 | TokenCodeTable.keyBase), encodedBytes[0x4])).toString(),
                    0x55);

            // Length argument 9 gives an 11-byte key; offset 1126 starts the differences at index
            // 1151 - 1126 = 25, so this entry reads indices 25 through 34.
            map.put(new StringBuilder(
                    decodeString(TokenCodeTable.keyBase, (short) 1126, encodedBytes[0x56])).toString(),
                    0x2c);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 1116, encodedBytes[0x22])).toString(),
                    0x1e);

            map.put(new StringBuilder(
                    decodeString(TokenCodeTable.keyBase, (short) 1104, encodedBytes[0x17])).toString(),
                    0x6);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x17], (short) (
                            0x444 | encodedBytes[0x17]), encodedBytes[0x44])).toString(),
                    0x37);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xab], (short) 1091, encodedBytes[0x56])).toString(),
                    0x27);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x19], (short) (
                            0x430 | encodedBytes[0x19]), encodedBytes[0x24])).toString(),
                    0xb);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x8], (short) (
                            0x422 | encodedBytes[0x8]), encodedBytes[0x56])).toString(),
                    0x3c);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 1057, encodedBytes[0x5f])).toString(),
                    0x8);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 1045, encodedBytes[0x22])).toString(),
                    0x30);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x44], (short) 1038, encodedBytes[0x22])).toString(),
                    0xa);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x5f], (short) (
                            0x3fa | encodedBytes[0x5f]), encodedBytes[0x38])).toString(),
                    0x50);

            // ORing keyBase into 0x3f0 sets its low bits: 0x3f0 | 9 = 0x3f9 = 1017, which starts
            // reading at index 134.
            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x96], (short) (
                            0x3f0 | TokenCodeTable.keyBase), encodedBytes[0x19])).toString(),
                    0x1a);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa], (short) 994, encodedBytes[0x25])).toString(),
                    0x4e);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x169], (short) 977, encodedBytes[0x24])).toString(),
                    0x41);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa], (short) (
                            0x3a6 | encodedBytes[0xa]), encodedBytes[0x22])).toString(),
                    0x16);

            map.put(new StringBuilder(
                    decodeString((byte) -encodedBytes[0xa1], (short) 933, encodedBytes[0xa7])).toString(),
                    0x19);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xc5], (short) 912, encodedBytes[0x24])).toString(),
                    0x14);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x19], (short) 883, encodedBytes[0x73])).toString(),
                    0x3d);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) 868, encodedBytes[0x17])).toString(),
                    0x2d);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x19], (short) 860, encodedBytes[0xa7])).toString(),
                    0x44);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) (
                            0x344 | TokenCodeTable.keyBase), encodedBytes[0x56])).toString(),
                    0x24);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 837, encodedBytes[0x22])).toString(),
                    0x40);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) (
                            0x336 | encodedBytes[0x38]), encodedBytes[0xf])).toString(),
                    0xc);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x22], (short) 821, encodedBytes[0x1d])).toString(),
                    0x34);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 805, encodedBytes[0xf])).toString(),
                    0x13);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x24], (short) 798, encodedBytes[0x19])).toString(),
                    0x3b);

            map.put(new StringBuilder(
                    decodeString(TokenCodeTable.keyBase, (short) 794, encodedBytes[0x44])).toString(),
                    0x52);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x19], (short) 784, encodedBytes[0x38])).toString(),
                    0xf);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x17], (short) 769, encodedBytes[0x17])).toString(),
                    0x29);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 766, encodedBytes[0x44])).toString(),
                    0x2);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) 754, encodedBytes[0x85])).toString(),
                    0x5a);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) 743, encodedBytes[0x5f])).toString(),
                    0x63);

            map.put(new StringBuilder(
                    decodeString(TokenCodeTable.keyBase, (short) 734, encodedBytes[0x17])).toString(),
                    0x25);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x8], (short) 724, encodedBytes[0x24])).toString(),
                    0x7);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 710, encodedBytes[0xf])).toString(),
                    0x5f);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x8], (short) 698, encodedBytes[0x17])).toString(),
                    0x56);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x8], (short) 684, encodedBytes[0x17])).toString(),
                    0x62);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 670, encodedBytes[0xf])).toString(),
                    0x60);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x8], (short) 658, encodedBytes[0x22])).toString(),
                    0x57);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 644, encodedBytes[0x44])).toString(),
                    0xe);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa7], (short) (
                            0x268 | encodedBytes[0xa7]), encodedBytes[0x73])).toString(),
                    0x36);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa], (short) 615, encodedBytes[0x73])).toString(),
                    0x4c);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x11], (short) 598, encodedBytes[0x17])).toString(),
                    0x4d);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) 596, encodedBytes[0x8])).toString(),
                    0x2f);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) 588, encodedBytes[0x44])).toString(),
                    0x5b);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x44], (short) 577, encodedBytes[0x17])).toString(),
                    0x38);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa7], (short) (
                            0x224 | TokenCodeTable.keyBase), encodedBytes[0x19])).toString(),
                    0x51);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x56], (short) (
                            0x205 | encodedBytes[0x56]), encodedBytes[0x38])).toString(),
                    0x31);

            map.put(new StringBuilder(
                    decodeString(TokenCodeTable.keyBase, (short) 516, encodedBytes[0x19])).toString(),
                    0x5);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x8], (short) 506, encodedBytes[0x22])).toString(),
                    0x23);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) (
                            0x1e4 | encodedBytes[0x38]), encodedBytes[0x22])).toString(),
                    0x2a);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 483, encodedBytes[0x44])).toString(),
                    0x53);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) (
                            0x1d0 | encodedBytes[0x4]), encodedBytes[0x17])).toString(),
                    0x39);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x19], (short) (
                            0x1c1 | encodedBytes[0x19]), encodedBytes[0x19])).toString(),
                    0x11);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) 448, encodedBytes[0x17])).toString(),
                    0x1);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x22], (short) 440, encodedBytes[0x22])).toString(),
                    0x54);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 424, encodedBytes[0x19])).toString(),
                    0x21);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) (
                            0x194 | encodedBytes[0x38]), encodedBytes[0x85])).toString(),
                    0x17);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) 403, encodedBytes[0x5f])).toString(),
                    0x42);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) 392, encodedBytes[0x5f])).toString(),
                    0x3e);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) (
                            0x174 | TokenCodeTable.keyBase), encodedBytes[0x5f])).toString(),
                    0x10);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 370, encodedBytes[0x17])).toString(),
                    0x3f);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa], (short) 358, encodedBytes[0x22])).toString(),
                    0x22);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x25], (short) 341, encodedBytes[0x22])).toString(),
                    0x3);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 328, encodedBytes[0x85])).toString(),
                    0x2e);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) 321, encodedBytes[0x85])).toString(),
                    0x28);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x17], (short) (
                            0x130 | TokenCodeTable.keyBase), (byte) -encodedBytes[0xa1])).toString(),
                    0x2b);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) 310, encodedBytes[0x17])).toString(),
                    0x4f);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) (
                            0x126 | encodedBytes[0x38]), encodedBytes[0x1d])).toString(),
                    0x12);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xab], (short) (
                            0x121 | encodedBytes[0xab]), encodedBytes[0x22])).toString(),
                    0x45);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x17], (short) 288, encodedBytes[0x8])).toString(),
                    0x1d);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) (
                            0x114 | TokenCodeTable.keyBase), encodedBytes[0x22])).toString(),
                    0x9);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x25], (short) 273, encodedBytes[0xf])).toString(),
                    0x1f);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x85], (short) 260, encodedBytes[0x17])).toString(),
                    0x5c);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) (
                            0xf4 | encodedBytes[0x125]), encodedBytes[0x19])).toString(),
                    0x43);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x85], (short) 243, encodedBytes[0x38])).toString(),
                    0x15);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xa], (short) (
                            0xe4 | TokenCodeTable.keyBase), encodedBytes[0x44])).toString(),
                    0x1c);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) (
                            0xd4 | encodedBytes[0x38]), encodedBytes[0x56])).toString(),
                    0x61);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 211, encodedBytes[0x73])).toString(),
                    0x26);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) 204, encodedBytes[0x22])).toString(),
                    0x4a);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) 197, encodedBytes[0x1d])).toString(),
                    0xd);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x85], (short) 188, encodedBytes[0x22])).toString(),
                    0x3a);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x144], (short) 182, encodedBytes[0x19])).toString(),
                    0x5d);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x125], (short) (
                            0x94 | encodedBytes[0x125]), encodedBytes[0x56])).toString(),
                    0x48);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x22], (short) 147, encodedBytes[0x22])).toString(),
                    0x58);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) 131, encodedBytes[0x56])).toString(),
                    0x59);

            map.put(new StringBuilder(
                    decodeString(TokenCodeTable.keyBase, (short) 119, encodedBytes[0xab])).toString(),
                    0x49);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) (
                            0x64 | TokenCodeTable.keyBase), encodedBytes[0x85])).toString(),
                    0x0);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) (
                            0x60 | encodedBytes[0x1d]), encodedBytes[0x56])).toString(),
                    0x47);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x19], (short) (
                            0x51 | encodedBytes[0x19]), encodedBytes[0x22])).toString(),
                    0x35);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xab], (short) 80, encodedBytes[0x44])).toString(),
                    0x33);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x73], (short) (
                            0x42 | TokenCodeTable.keyBase), encodedBytes[0x96])).toString(),
                    0x4);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xab], (short) (
                            0x30 | TokenCodeTable.keyBase), encodedBytes[0xf])).toString(),
                    0x18);

            // From here on the offset itself is a table byte widened to short; a negative byte
            // gives a negative offset, which pushes the start index past 1151.
            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x1d], (short) encodedBytes[0x2f6], encodedBytes[0x4])).toString(),
                    0x5e);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x4], (short) encodedBytes[0x117], encodedBytes[0x11])).toString(),
                    0x20);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x38], (short) encodedBytes[0xd8], encodedBytes[0x85])).toString(),
                    0x46);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x22], (short) encodedBytes[0xc5], encodedBytes[0x22])).toString(),
                    0x1b);

            map.put(new StringBuilder(
                    decodeString(encodedBytes[0xf], (short) encodedBytes[0x25], encodedBytes[0xab])).toString(),
                    0x32);

            // Last entry; the offset and the seed come from the same table index, so the start
            // position and the first key byte are tied to one stored value.
            map.put(new StringBuilder(
                    decodeString(encodedBytes[0x73], (short) encodedBytes[0x5f], (byte) encodedBytes[0x5f])).toString(),
                    0x4b);
            // Reached only when every put above succeeded.
            codeMap = map;
        } catch (final Throwable x) {
            // rethrow never returns; writing it as a throw statement tells the compiler this path
            // cannot continue, which it needs in order to accept codeMap as a final field left
            // unassigned when initialization fails.
            throw rethrow(x);
        }
    }

    // Rebuilds a key from a start value and the running differences stored in encodedBytes.
    private static String decodeString(final int length,
                                       final short offset, final int seed) {
        // The key has two bytes more than the length argument: one comes from the seed and each of
        // the other size - 1 bytes comes from one stored difference. A length argument of 9 gives
        // 11 bytes from 10 differences; the argument has to be at least -1, or the first write
        // below fails on an empty array.
        final int size = length + 2;
        // Local alias of the shared table; the method builds a new result array on each call and
        // never writes to the table.
        byte[] chars = encodedBytes;
        final byte[] result = new byte[size];
        // Differences are read at increasing indices starting at 1151 - offset. The last index
        // read is 1151 - offset + size - 2, which has to be below 1169 or the call throws
        // ArrayIndexOutOfBoundsException.
        int idx = 0, source = 1151 - offset;
        // The seed is shifted by 97 to give the first byte of the key.
        int val = seed + 97;
        if (chars == null) {
            val = source++ + -val;
        }
        // The byte is written before the size check, so the last difference is never read: exactly
        // size bytes are written and size - 1 table bytes are consumed.
        for (; ; ) {
            // Only the low 8 bits of val are kept, so val may drift well outside the byte range as
            // it accumulates without affecting the result.
            result[idx++] = (byte) val;
            if (idx == size) break;
            // Each stored byte is signed (-128 to 127) and is subtracted, so a negative stored
            // byte raises the next output byte.
            val += -chars[source++];
        }
        // This String constructor builds each char as (hibyte << 8) | (byte & 0xff); with hibyte 0
        // the bytes become chars 0 to 255, the same as decoding them as ISO-8859-1.
        return new String(result, 0);
    }

    /**
     * Suppresses the warning for the cast to T, which is unchecked because T is erased.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // After erasure the cast does no runtime check, so the original throwable propagates
        // unchanged and no ClassCastException can result.
        throw (T) t;
    }
}
