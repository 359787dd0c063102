/*
 * Holds a fixed table of 100 strings rebuilt once at class load and hands them out as JSON
 * property names. The static block copies 1169 bytes from an ISO-8859-1 text into stringBytes. It
 * then calls decode for each slot, passing a first-character value and a length code read from
 * that same array, plus an offset that is a constant, a byte of the array, or a mix of both.
 * decode turns those into a start position and walks the array, adding each byte to a running
 * value to form the next character. onSelected only reads the finished table, so it depends on
 * class initialization having completed.
 */
package app.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Answers selection callbacks by writing the chosen table entry as a JSON name. It has no instance
 * state, so every instance reads the same shared table.
 */
public final class StringTable implements SelectionListener {

    /**
     * Decoded strings indexed 0 to 99, assigned once at the end of the static block and read by
     * onSelected.
     */
    private static final String[] strings;
    /**
     * Source bytes for decoding, fixed at 1169 entries. Single positions are read as decode
     * arguments, and runs are read as per-character deltas.
     */
    private static final byte[] stringBytes;
    /**
     * Set to 111 before the table is built, and two entries derive their offset from it.
     */
    private static int seed;

    // Builds a string whose characters are running sums over a slice of stringBytes.
    private static String decode(int startChar, int length, short offset) {
        // The first character is startChar shifted up by 97, so startChar 2 gives 99.
        int value = startChar + 97;
        // length is a code, not the size: the output has 30 - length characters, so 27 gives 3
        // characters. length must be below 30, or writing out[0] fails on an empty array.
        int decodedLength = 30 - length;
        byte[] bytes = stringBytes;
        // Smaller offsets start further into stringBytes; offset 1100 gives start 50, and deltas
        // are read from start + 1 onward.
        int start = 1150 - offset;
        byte[] out = new byte[decodedLength];
        if (bytes == null) {
            value = start + decodedLength - 1;
        }
        int i = 0;
        // Each pass stores the current value, then adds the next byte as a signed delta. With
        // start 50 and three characters the output is v, v + bytes[51], v + bytes[51] + bytes[52],
        // so decodedLength - 1 bytes are consumed.
        for (int j = start + 1; ; j++) {
            // The cast keeps only the low eight bits, so running sums outside the byte range wrap
            // around.
            out[i] = (byte)value;
            // The check comes after the store, so the last character is written before returning
            // and no delta is read past it.
            if (i == decodedLength - 1) {
                // This String constructor uses 0 as the high byte of every char, so each byte maps
                // to the char with the same unsigned code: negative bytes become chars 128 to 255.
                return new String(out, 0);
            }
            value += bytes[j];
            i++;
        }
    }

    /**
     * Writes the entry at stringIdx as the next property name on writer. stringIdx must be 0 to 99
     * or the array access throws. Gson's JsonWriter rejects a name when no object is open or a
     * name is already pending.
     */
    @Override
    public final void onSelected(JsonWriter writer, int stringIdx) throws IOException {
        writer.name(strings[stringIdx]);
    }

    static {
        // seed is assigned first because later decode calls read it. This whole block must finish
        // before onSelected can be used.
        seed = 111;
        String text = "";
        byte[] bytes;
        try {
            // ISO-8859-1 maps each char 0 to 255 to exactly one byte, so the char count equals the
            // byte count. A missing charset becomes an unchecked exception, which aborts class
            // loading.
            bytes = text.getBytes("ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException x) {
            throw new RuntimeException(x);
        }
        // Copies exactly 1169 bytes, so the source must hold at least that many or arraycopy
        // throws IndexOutOfBoundsException.
        byte[] array = new byte[1169];
        System.arraycopy(bytes, 0, array, 0, 1169);
        stringBytes = array;
        // Slots are filled in no index order. Each call reads its arguments from stringBytes,
        // which is complete by this point.
        String[] table = new String[100];
        // When the byte ORed into a constant is non-negative, the OR only sets bits, so the offset
        // is at least the constant. A negative byte sign-extends and makes the offset negative,
        // which moves start above 1150.
        table[47] = decode((byte)stringBytes[13], (byte)stringBytes[73], (short)(1139 | (byte)stringBytes[73]));
        table[37] = decode((byte)stringBytes[5], (byte)stringBytes[33], (short)1126);
        table[8] = decode((byte)stringBytes[11], (byte)stringBytes[40], (short)1116);
        table[6] = decode((byte)stringBytes[30], (byte)stringBytes[33], (short)1104);
        // Negating the byte before the cast flips its sign, so the character count becomes 30 plus
        // that byte's original value.
        table[29] = decode((byte)stringBytes[33], (byte)-stringBytes[361], (short)1094);
        table[92] = decode((byte)stringBytes[5], (byte)stringBytes[658], (short)1091);
        table[25] = decode((byte)stringBytes[49], (byte)stringBytes[9], (short)(1072 | (byte)stringBytes[9]));
        table[28] = decode((byte)stringBytes[5], (byte)stringBytes[11], (short)(1056 | (byte)stringBytes[11]));
        table[67] = decode((byte)stringBytes[95], (byte)stringBytes[40], (short)1057);
        table[56] = decode((byte)stringBytes[11], (byte)stringBytes[986], (short)1045);
        table[15] = decode((byte)stringBytes[11], (byte)stringBytes[66], (short)1038);
        table[38] = decode((byte)stringBytes[73], (byte)stringBytes[198], (short)1018);
        table[4] = decode((byte)stringBytes[9], (byte)stringBytes[16], (short)1017);
        table[46] = decode((byte)stringBytes[47], (byte)stringBytes[47], (short)994);
        table[69] = decode((byte)stringBytes[49], (byte)stringBytes[30], (short)977);
        table[85] = decode((byte)stringBytes[11], (byte)stringBytes[47], (short)950);
        table[90] = decode((byte)stringBytes[178], (byte)stringBytes[73], (short)933);
        table[65] = decode((byte)stringBytes[49], (byte)stringBytes[95], (short)(912 | (byte)stringBytes[95]));
        table[72] = decode((byte)stringBytes[40], (byte)stringBytes[9], (short)883);
        table[87] = decode((byte)stringBytes[30], (byte)stringBytes[178], (short)868);
        table[34] = decode((byte)stringBytes[178], (byte)stringBytes[9], (short)860);
        table[35] = decode((byte)stringBytes[5], (byte)stringBytes[178], (short)845);
        table[26] = decode((byte)stringBytes[11], (byte)stringBytes[986], (short)837);
        table[81] = decode((byte)stringBytes[52], (byte)stringBytes[161], (short)(810 | (byte)stringBytes[161]));
        table[75] = decode((byte)stringBytes[16], (byte)stringBytes[21], (short)821);
        table[88] = decode((byte)stringBytes[52], (byte)stringBytes[986], (short)805);
        table[23] = decode((byte)stringBytes[9], (byte)-stringBytes[177], (short)798);
        table[1] = decode((byte)stringBytes[33], (byte)stringBytes[33], (short)794);
        table[31] = decode((byte)stringBytes[73], (byte)stringBytes[9], (short)784);
        table[79] = decode((byte)stringBytes[30], (byte)-stringBytes[361], (short)769);
        table[89] = decode((byte)stringBytes[33], (byte)stringBytes[40], (short)766);
        table[27] = decode((byte)stringBytes[57], (byte)stringBytes[5], (short)(736 | (byte)stringBytes[5]));
        table[44] = decode((byte)stringBytes[95], (byte)stringBytes[161], (short)743);
        table[51] = decode((byte)stringBytes[30], (byte)stringBytes[33], (short)734);
        table[5] = decode((byte)stringBytes[49], (byte)stringBytes[11], (short)724);
        table[77] = decode((byte)stringBytes[52], (byte)stringBytes[40], (short)710);
        table[39] = decode((byte)stringBytes[30], (byte)stringBytes[11], (short)698);
        table[45] = decode((byte)stringBytes[30], (byte)stringBytes[11], (short)684);
        table[60] = decode((byte)stringBytes[52], (byte)stringBytes[40], (short)670);
        table[83] = decode((byte)stringBytes[11], (byte)stringBytes[11], (short)658);
        table[74] = decode((byte)stringBytes[33], (byte)stringBytes[986], (short)644);
        table[22] = decode((byte)stringBytes[40], (byte)stringBytes[13], (short)637);
        table[61] = decode((byte)stringBytes[40], (byte)stringBytes[47], (short)615);
        table[59] = decode((byte)stringBytes[30], (byte)stringBytes[217], (short)598);
        table[19] = decode((byte)stringBytes[21], (byte)stringBytes[178], (short)596);
        table[9] = decode((byte)stringBytes[33], (byte)stringBytes[5], (short)588);
        table[42] = decode((byte)stringBytes[30], (byte)stringBytes[66], (short)577);
        table[30] = decode((byte)stringBytes[9], (byte)stringBytes[13], (short)557);
        table[32] = decode((byte)stringBytes[73], (byte)stringBytes[292], (short)535);
        table[95] = decode((byte)stringBytes[9], (byte)stringBytes[33], (short)516);
        table[68] = decode((byte)stringBytes[11], (byte)stringBytes[11], (short)506);
        table[63] = decode((byte)stringBytes[11], (byte)stringBytes[161], (short)492);
        table[71] = decode((byte)stringBytes[33], (byte)stringBytes[40], (short)483);
        table[97] = decode((byte)stringBytes[30], (byte)stringBytes[178], (short)(450 | (byte)stringBytes[178]));
        table[3] = decode((byte)stringBytes[9], (byte)stringBytes[9], (short)(449 | (byte)stringBytes[9]));
        table[20] = decode((byte)stringBytes[30], (byte)stringBytes[178], (short)448);
        table[64] = decode((byte)stringBytes[11], (byte)stringBytes[21], (short)440);
        table[94] = decode((byte)stringBytes[9], (byte)stringBytes[40], (short)424);
        table[55] = decode((byte)stringBytes[57], (byte)stringBytes[161], (short)(392 | (byte)stringBytes[161]));
        table[84] = decode((byte)stringBytes[95], (byte)stringBytes[5], (short)(385 | (byte)stringBytes[5]));
        table[54] = decode((byte)stringBytes[95], (byte)stringBytes[5], (short)392);
        table[43] = decode((byte)stringBytes[95], (byte)stringBytes[5], (short)381);
        table[49] = decode((byte)stringBytes[30], (byte)stringBytes[40], (short)370);
        table[12] = decode((byte)stringBytes[11], (byte)stringBytes[47], (short)358);
        table[13] = decode((byte)stringBytes[11], (byte)stringBytes[395], (short)(325 | (byte)stringBytes[395]));
        table[11] = decode((byte)stringBytes[57], (byte)stringBytes[986], (short)328);
        table[52] = decode((byte)stringBytes[57], (byte)stringBytes[178], (short)321);
        table[70] = decode((byte)stringBytes[161], (byte)-stringBytes[361], (short)313);
        table[2] = decode((byte)stringBytes[30], (byte)stringBytes[178], (short)310);
        table[48] = decode((byte)stringBytes[16], (byte)stringBytes[161], (short)302);
        table[58] = decode((byte)stringBytes[11], (byte)stringBytes[658], (short)293);
        table[80] = decode((byte)stringBytes[21], (byte)-stringBytes[361], (short)288);
        table[16] = decode((byte)stringBytes[11], (byte)stringBytes[40], (short)(268 | (byte)stringBytes[40]));
        table[78] = decode((byte)stringBytes[52], (byte)stringBytes[395], (short)(257 | (byte)stringBytes[395]));
        table[18] = decode((byte)stringBytes[30], (byte)stringBytes[151], (short)260);
        table[98] = decode((byte)stringBytes[9], (byte)stringBytes[5], (short)(236 | (byte)stringBytes[5]));
        table[0] = decode((byte)stringBytes[73], (byte)stringBytes[151], (short)243);
        table[36] = decode((byte)stringBytes[33], (byte)stringBytes[47], (short)(225 | (byte)stringBytes[47]));
        table[91] = decode((byte)stringBytes[5], (byte)stringBytes[161], (short)(200 | (byte)stringBytes[161]));
        table[53] = decode((byte)stringBytes[40], (byte)stringBytes[986], (short)211);
        table[96] = decode((byte)stringBytes[11], (byte)stringBytes[986], (short)204);
        table[33] = decode((byte)stringBytes[16], (byte)stringBytes[161], (short)197);
        table[93] = decode((byte)stringBytes[11], (byte)stringBytes[151], (short)188);
        table[21] = decode((byte)stringBytes[9], (byte)stringBytes[57], (short)182);
        table[24] = decode((byte)stringBytes[5], (byte)stringBytes[5], (short)(140 | (byte)stringBytes[5]));
        table[99] = decode((byte)stringBytes[11], (byte)stringBytes[21], (short)147);
        table[76] = decode((byte)stringBytes[5], (byte)stringBytes[40], (short)131);
        table[86] = decode((byte)stringBytes[14], (byte)stringBytes[33], (short)(100 | (byte)stringBytes[33]));
        // With seed 111 the offset is 109, giving start 1041, so deltas are read from position
        // 1042.
        table[17] = decode((byte)stringBytes[57], (byte)stringBytes[986], (short)(seed - 2));
        // 111 & 502 keeps bits 64, 32, 4 and 2, giving offset 102 and start 1048.
        table[73] = decode((byte)stringBytes[5], (byte)stringBytes[986], (short)(seed & 502));
        table[57] = decode((byte)stringBytes[11], (byte)stringBytes[9], (short)(81 | (byte)stringBytes[9]));
        table[66] = decode((byte)stringBytes[33], (byte)stringBytes[658], (short)80);
        table[40] = decode((byte)stringBytes[986], (byte)stringBytes[52], (short)(64 | (byte)stringBytes[52]));
        table[50] = decode((byte)stringBytes[52], (byte)stringBytes[658], (short)(33 | (byte)stringBytes[658]));
        // From here the offset is itself a signed byte of stringBytes, so start can range from
        // 1023 to 1278 depending on that byte.
        table[7] = decode((byte)stringBytes[13], (byte)stringBytes[986], (short)stringBytes[463]);
        table[82] = decode((byte)stringBytes[46], (byte)stringBytes[178], (short)stringBytes[236]);
        table[10] = decode((byte)stringBytes[57], (byte)stringBytes[161], (short)stringBytes[19]);
        table[14] = decode((byte)stringBytes[11], (byte)stringBytes[21], (short)stringBytes[198]);
        table[41] = decode((byte)stringBytes[14], (byte)stringBytes[40], (short)stringBytes[47]);
        table[62] = decode((byte)stringBytes[95], (byte)stringBytes[52], (short)stringBytes[95]);
        // The table is published only after every call returns. A failing decode raises
        // ExceptionInInitializerError, and strings is never assigned.
        strings = table;
    }
}
