package app.core;

public final class NumberFormatter {
    private static long INT_MAX_AS_LONG;
    private static long THOUSAND_AS_LONG;
    private static int MILLION;
    private static int BILLION;
    private static long TEN_BILLION_AS_LONG;
    private static long INT_MIN_AS_LONG;
    private static String LONG_MIN_STRING;
    // Three-digit groups in slots of four; leading zeros are stored as '\0'
    private static final char[] DIGITS_TRIPLET_LEFT;
    // Three-digit groups in slots of four, zero-padded
    private static final char[] DIGITS_TRIPLET_RIGHT;
    private static final byte[] DIGITS_TRIPLET_BYTES;
    private static final String[] SMALL_POSITIVE_STRINGS;
    private static final String[] SMALL_NEGATIVE_STRINGS;

    static {
        INT_MAX_AS_LONG = Integer.MAX_VALUE;
        THOUSAND_AS_LONG = 1000L;
        MILLION = 1000000;
        BILLION = 1000000000;
        TEN_BILLION_AS_LONG = 10000000000L;
        INT_MIN_AS_LONG = Integer.MIN_VALUE;
        LONG_MIN_STRING = "-9223372036854775808";
        DIGITS_TRIPLET_LEFT = new char[4000];
        DIGITS_TRIPLET_RIGHT = new char[4000];
        int i = 0;
        int index = 0;
        int hundreds = 0;
        while (hundreds < 10) {
            char hundredsChar = (char)(hundreds + 48);
            char leadHundreds = hundreds == 0 ? '\u0000' : hundredsChar;
            int tens = 0;
            while (tens < 10) {
                char tensChar = (char)(tens + 48);
                char leadTens = hundreds == 0 && tens == 0 ? '\u0000' : tensChar;
                int ones = 0;
                while (ones < 10) {
                    char onesChar = (char)(ones + 48);
                    NumberFormatter.DIGITS_TRIPLET_LEFT[index] = leadHundreds;
                    NumberFormatter.DIGITS_TRIPLET_LEFT[index + 1] = leadTens;
                    NumberFormatter.DIGITS_TRIPLET_LEFT[index + 2] = onesChar;
                    NumberFormatter.DIGITS_TRIPLET_RIGHT[index] = hundredsChar;
                    NumberFormatter.DIGITS_TRIPLET_RIGHT[index + 1] = tensChar;
                    NumberFormatter.DIGITS_TRIPLET_RIGHT[index + 2] = onesChar;
                    index += 4;
                    ++ones;
                }
                ++tens;
            }
            ++hundreds;
        }
        DIGITS_TRIPLET_BYTES = new byte[4000];
        while (i < 4000) {
            NumberFormatter.DIGITS_TRIPLET_BYTES[i] = (byte)NumberFormatter.DIGITS_TRIPLET_RIGHT[i];
            ++i;
        }
        SMALL_POSITIVE_STRINGS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        SMALL_NEGATIVE_STRINGS = new String[]{"-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10"};
    }

    public static int writeInt(int value, char[] buffer, int offset) {
        if (value < 0) {
            if (value == Integer.MIN_VALUE) {
                return NumberFormatter.writeLong(value, buffer, offset);
            }
            buffer[offset] = '-';
            value = -value;
            ++offset;
        }
        if (value < MILLION) {
            int end;
            if (value < 1000) {
                if (value < 10) {
                    end = offset + 1;
                    value += 48;
                    buffer[offset] = (char)value;
                } else {
                    end = NumberFormatter.writeTripletChars(value, buffer, offset);
                }
            } else {
                int thousands = value / 1000;
                end = NumberFormatter.writeDigitsChars(value - thousands * 1000, buffer, NumberFormatter.writeTripletChars(thousands, buffer, offset));
            }
            return end;
        }
        boolean hasBillions = value >= BILLION;
        int position;
        if (hasBillions) {
            value -= BILLION;
            if (value >= BILLION) {
                value -= BILLION;
                position = offset + 1;
                buffer[offset] = '2';
            } else {
                position = offset + 1;
                buffer[offset] = '1';
            }
        } else {
            position = offset;
        }
        int thousands = value / 1000;
        int millions = thousands / 1000;
        return NumberFormatter.writeDigitsChars(value - thousands * 1000, buffer, NumberFormatter.writeDigitsChars(thousands - millions * 1000, buffer, hasBillions ? NumberFormatter.writeDigitsChars(millions, buffer, position) : NumberFormatter.writeTripletChars(millions, buffer, position)));
    }

    public static int writeInt(int value, byte[] buffer, int offset) {
        if (value < 0) {
            if (value == Integer.MIN_VALUE) {
                return NumberFormatter.writeLong(value, buffer, offset);
            }
            buffer[offset] = 45;
            value = -value;
            ++offset;
        }
        if (value < MILLION) {
            int end;
            if (value < 1000) {
                if (value < 10) {
                    end = offset + 1;
                    value += 48;
                    buffer[offset] = (byte)value;
                } else {
                    end = NumberFormatter.writeTripletBytes(value, buffer, offset);
                }
            } else {
                int thousands = value / 1000;
                end = NumberFormatter.writeDigitsBytes(value - thousands * 1000, buffer, NumberFormatter.writeTripletBytes(thousands, buffer, offset));
            }
            return end;
        }
        boolean hasBillions = value >= BILLION;
        int position;
        if (hasBillions) {
            value -= BILLION;
            if (value >= BILLION) {
                value -= BILLION;
                position = offset + 1;
                buffer[offset] = 50;
            } else {
                position = offset + 1;
                buffer[offset] = 49;
            }
        } else {
            position = offset;
        }
        int thousands = value / 1000;
        int millions = thousands / 1000;
        return NumberFormatter.writeDigitsBytes(value - thousands * 1000, buffer, NumberFormatter.writeDigitsBytes(thousands - millions * 1000, buffer, hasBillions ? NumberFormatter.writeDigitsBytes(millions, buffer, position) : NumberFormatter.writeTripletBytes(millions, buffer, position)));
    }

    public static int writeLong(long value, char[] buffer, int offset) {
        if (value < 0L) {
            if (value > INT_MIN_AS_LONG) {
                return NumberFormatter.writeInt((int)value, buffer, offset);
            }
            if (value == Long.MIN_VALUE) {
                int length = LONG_MIN_STRING.length();
                LONG_MIN_STRING.getChars(0, length, buffer, offset);
                return offset + length;
            }
            buffer[offset] = '-';
            value = -value;
            ++offset;
        } else if (value <= INT_MAX_AS_LONG) {
            return NumberFormatter.writeInt((int)value, buffer, offset);
        }
        int end = NumberFormatter.digitCount(value) + offset;
        int position = end;
        // Groups of three digits are written from the right end backwards
        while (value > INT_MAX_AS_LONG) {
            position -= 3;
            long divisor = THOUSAND_AS_LONG;
            long quotient = value / divisor;
            NumberFormatter.writeDigitsChars((int)(value - divisor * quotient), buffer, position);
            value = quotient;
        }
        int rest = (int)value;
        while (rest >= 1000) {
            position -= 3;
            int quotient = rest / 1000;
            NumberFormatter.writeDigitsChars(rest - quotient * 1000, buffer, position);
            rest = quotient;
        }
        NumberFormatter.writeTripletChars(rest, buffer, offset);
        return end;
    }

    public static int writeLong(long value, byte[] buffer, int offset) {
        if (value < 0L) {
            if (value > INT_MIN_AS_LONG) {
                return NumberFormatter.writeInt((int)value, buffer, offset);
            }
            if (value == Long.MIN_VALUE) {
                int length = LONG_MIN_STRING.length();
                for (int i = 0; i < length; ++i) {
                    buffer[offset] = (byte)LONG_MIN_STRING.charAt(i);
                    ++offset;
                }
                return offset;
            }
            buffer[offset] = 45;
            value = -value;
            ++offset;
        } else if (value <= INT_MAX_AS_LONG) {
            return NumberFormatter.writeInt((int)value, buffer, offset);
        }
        int end = NumberFormatter.digitCount(value) + offset;
        int position = end;
        // Groups of three digits are written from the right end backwards
        while (value > INT_MAX_AS_LONG) {
            position -= 3;
            long divisor = THOUSAND_AS_LONG;
            long quotient = value / divisor;
            NumberFormatter.writeDigitsBytes((int)(value - divisor * quotient), buffer, position);
            value = quotient;
        }
        int rest = (int)value;
        while (rest >= 1000) {
            position -= 3;
            int quotient = rest / 1000;
            NumberFormatter.writeDigitsBytes(rest - quotient * 1000, buffer, position);
            rest = quotient;
        }
        NumberFormatter.writeTripletBytes(rest, buffer, offset);
        return end;
    }

    public static String intToString(int value) {
        if (value < SMALL_POSITIVE_STRINGS.length) {
            if (value >= 0) {
                return SMALL_POSITIVE_STRINGS[value];
            }
            int negativeIndex = -value - 1;
            String[] negatives = SMALL_NEGATIVE_STRINGS;
            if (negativeIndex < negatives.length) {
                return negatives[negativeIndex];
            }
        }
        return Integer.toString(value);
    }

    public static String longToString(long value) {
        String result = value <= 0x7FFFFFFFL && value >= -0x80000000L ? NumberFormatter.intToString((int)value) : Long.toString(value);
        return result;
    }

    public static String doubleToString(double value) {
        return Double.toString(value);
    }

    // Writes 1 to 3 digits, skipping leading zeros
    private static int writeTripletChars(int value, char[] buffer, int offset) {
        int slot = value << 2;
        char digit = NumberFormatter.DIGITS_TRIPLET_LEFT[slot];
        if (digit != '\u0000') {
            buffer[offset] = digit;
            ++offset;
        }
        digit = NumberFormatter.DIGITS_TRIPLET_LEFT[slot + 1];
        if (digit != '\u0000') {
            buffer[offset] = digit;
            ++offset;
        }
        buffer[offset] = NumberFormatter.DIGITS_TRIPLET_LEFT[slot + 2];
        return offset + 1;
    }

    // Writes 1 to 3 digits, skipping leading zeros
    private static int writeTripletBytes(int value, byte[] buffer, int offset) {
        int slot = value << 2;
        char digit = NumberFormatter.DIGITS_TRIPLET_LEFT[slot];
        if (digit != '\u0000') {
            buffer[offset] = (byte)digit;
            ++offset;
        }
        digit = NumberFormatter.DIGITS_TRIPLET_LEFT[slot + 1];
        if (digit != '\u0000') {
            buffer[offset] = (byte)digit;
            ++offset;
        }
        buffer[offset] = (byte)NumberFormatter.DIGITS_TRIPLET_LEFT[slot + 2];
        return offset + 1;
    }

    // Writes exactly 3 digits, zero-padded
    private static int writeDigitsChars(int value, char[] buffer, int offset) {
        int slot = value << 2;
        buffer[offset] = NumberFormatter.DIGITS_TRIPLET_RIGHT[slot];
        buffer[offset + 1] = NumberFormatter.DIGITS_TRIPLET_RIGHT[slot + 1];
        buffer[offset + 2] = NumberFormatter.DIGITS_TRIPLET_RIGHT[slot + 2];
        return offset + 3;
    }

    // Writes exactly 3 digits, zero-padded
    private static int writeDigitsBytes(int value, byte[] buffer, int offset) {
        int slot = value << 2;
        buffer[offset] = NumberFormatter.DIGITS_TRIPLET_BYTES[slot];
        buffer[offset + 1] = NumberFormatter.DIGITS_TRIPLET_BYTES[slot + 1];
        buffer[offset + 2] = NumberFormatter.DIGITS_TRIPLET_BYTES[slot + 2];
        return offset + 3;
    }

    // Number of decimal digits of a value above Integer.MAX_VALUE
    private static int digitCount(long value) {
        long limit = TEN_BILLION_AS_LONG;
        int count = 10;
        while (value >= limit && count != 19) {
            limit = (limit << 1) + (limit << 3);
            ++count;
        }
        return count;
    }
}
