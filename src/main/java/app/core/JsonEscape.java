/*
 * Lookup tables for writing and reading JSON text: which characters need escaping, how each is
 * escaped, which may appear in unquoted names, and the value of each hex digit. appendEscaped uses
 * the output table to write a string with JSON escapes into a StringBuilder. The int tables are
 * returned as the live arrays, so a caller writing to one changes it for every user; the hex digit
 * getters return copies.
 */
package app.core;

import java.util.Arrays;

public final class JsonEscape {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private static final byte[] HEX_DIGITS_BYTES;
    private static final int[] ESCAPE_CODES = new int[256];
    private static final int[] ESCAPE_UTF8;
    private static final int[] IDENTIFIER_CHARS = new int[256];
    private static final int[] ESCAPE_OUT;
    private static final int[] HEX_VALUES = new int[128];

    static {
        int[] table;
        int i;
        int c;
        HEX_DIGITS_BYTES = new byte[HEX_DIGITS.length];
        for (i = 0; i < HEX_DIGITS_BYTES.length; i++) {
            HEX_DIGITS_BYTES[i] = (byte) HEX_DIGITS[i];
        }
        // Codes below 32 are marked -1 and the quote and backslash (34, 92) are marked 1; every
        // other entry stays 0.
        for (i = 0; i < 32; i++) {
            ESCAPE_CODES[i] = -1;
        }
        ESCAPE_CODES[34] = 1;
        ESCAPE_CODES[92] = 1;
        ESCAPE_UTF8 = new int[ESCAPE_CODES.length];
        System.arraycopy(ESCAPE_CODES, 0, ESCAPE_UTF8, 0, ESCAPE_CODES.length);
        // lead bytes of multi-byte UTF-8 sequences map to their sequence length
        for (i = 128; i < 256; i++) {
            // Continuation bytes 128 to 191 and bytes 248 to 255 get -1; for example 226 gives 226
            // & 240 = 224, so 3.
            ESCAPE_UTF8[i] = (i & 224) == 192 ? 2 : (i & 240) == 224 ? 3 : (i & 248) == 240 ? 4 : -1;
        }
        // Every entry starts at -1; only codes from 33 up that Java allows in identifiers, plus
        // the five characters set below, become 0.
        Arrays.fill(IDENTIFIER_CHARS, -1);
        for (c = 33; c < 256; c++) {
            if (Character.isJavaIdentifierPart((char) c)) {
                IDENTIFIER_CHARS[c] = 0;
            }
        }
        IDENTIFIER_CHARS[64] = 0;
        IDENTIFIER_CHARS[35] = 0;
        IDENTIFIER_CHARS[42] = 0;
        IDENTIFIER_CHARS[45] = 0;
        IDENTIFIER_CHARS[43] = 0;
        table = new int[IDENTIFIER_CHARS.length];
        System.arraycopy(IDENTIFIER_CHARS, 0, table, 0, IDENTIFIER_CHARS.length);
        Arrays.fill(table, 128, 128, 0);
        table = new int[ESCAPE_UTF8.length];
        System.arraycopy(ESCAPE_UTF8, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table[9] = 0;
        table[10] = 10;
        table[13] = 13;
        table[42] = 42;
        table = new int[ESCAPE_UTF8.length];
        System.arraycopy(ESCAPE_UTF8, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table[32] = 1;
        table[9] = 1;
        table[10] = 10;
        table[13] = 13;
        table[47] = 47;
        table[35] = 35;

        // Covers only ASCII; appendEscaped copies any char of 128 or above unchanged.
        ESCAPE_OUT = new int[128];
        for (i = 0; i < 32; i++) {
            ESCAPE_OUT[i] = -1;
        }
        // Quote and backslash map to themselves, so each is written as a backslash followed by the
        // same char.
        ESCAPE_OUT[34] = 34;
        ESCAPE_OUT[92] = 92;
        // Backspace, tab, form feed, newline and carriage return map to the letter written after
        // the backslash: b, t, f, n and r.
        ESCAPE_OUT[8] = 98;
        ESCAPE_OUT[9] = 116;
        ESCAPE_OUT[12] = 102;
        ESCAPE_OUT[10] = 110;
        ESCAPE_OUT[13] = 114;

        // Digits and both cases of a to f get their values 0 to 15; every other ASCII code stays
        // -1.
        Arrays.fill(HEX_VALUES, -1);
        for (c = 0; c < 10; c++) {
            HEX_VALUES[c + 48] = c;
        }
        for (c = 0; c < 6; c++) {
            HEX_VALUES[c + 97] = c + 10;
            HEX_VALUES[c + 65] = c + 10;
        }
    }

    public static int[] getEscapeCodes() {
        return ESCAPE_CODES;
    }

    public static int[] getIdentifierChars() {
        return IDENTIFIER_CHARS;
    }

    public static int[] getOutEscapes() {
        return ESCAPE_OUT;
    }

    public static int hexValue(int c) {
        // Codes above 127 return -1 before indexing; a negative argument would still throw
        // ArrayIndexOutOfBoundsException.
        return c > 127 ? -1 : HEX_VALUES[c];
    }

    public static void appendEscaped(StringBuilder sb, String input) {
        int[] escOut = ESCAPE_OUT;
        int inputLength = escOut.length;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Chars at or above the table size of 128, and those whose entry is 0, are copied
            // unchanged.
            if (c >= inputLength || escOut[c] == 0) {
                sb.append(c);
            } else {
                sb.append('\\');
                if (escOut[c] < 0) {
                    sb.append('u');
                    sb.append('0');
                    sb.append('0');
                    sb.append(HEX_DIGITS[c >> 4]);
                    sb.append(HEX_DIGITS[c & 15]);
                } else {
                    sb.append((char) escOut[c]);
                }
            }
        }
    }

    public static char[] getHexDigits() {
        // The copy keeps callers from changing the shared digit array.
        return (char[]) HEX_DIGITS.clone();
    }

    public static byte[] getHexDigitBytes() {
        return (byte[]) HEX_DIGITS_BYTES.clone();
    }
}
