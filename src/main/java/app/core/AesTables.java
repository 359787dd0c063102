package app.core;

/**
 * Builds the AES tables when the class loads; expandKey turns a 16-byte key into decryption round
 * keys.
 */
public final class AesTables {

  private static byte[] sbox = new byte[256]; // AES substitution box
  private static int[] roundConstants = new int[10];
  final static byte[] invSbox = new byte[256]; // inverse substitution box

  // t0[sbox[x]] holds the inverse MixColumns column of x (factors 14, 9, 13, 11);
  // t1, t2 and t3 are byte rotations of t0
  final static int[] t0 = new int[256];

  final static int[] t1 = new int[256];

  final static int[] t2 = new int[256];

  final static int[] t3 = new int[256];

  static {
    // power walks the powers of 3 in GF(2^8), inverse walks their multiplicative inverses
    byte power = 1;
    byte inverse = 1;
    while (true) {
      // Multiplies by 3 as x*2 xor x, reducing by 0x1b when the top bit overflows.
      power = (byte) (((power & 0x80) != 0 ? 27 : 0) ^ (power << 1 ^ power));
      byte s1 = (byte) (inverse ^ inverse << 1);
      byte s2 = (byte) (s1 ^ s1 << 2);
      byte s3 = (byte) (s2 ^ s2 << 4);
      inverse = (byte) (s3 ^ ((s3 & 0x80) != 0 ? 9 : 0));
      byte[] box = sbox;
      int index = power & 0xff;
      int x = inverse & 0xff;
      // affine transformation of the inverse
      box[index] = (byte) (inverse ^ 0x63 ^ (x << 1 | x >> 7) ^ (x << 2 | x >> 6) ^ (x << 3 | x >> 5)
          ^ (x >> 4 | x << 4));
      // Powers of 3 pass through all 255 non-zero bytes and reach 1 last, so the box is full by
      // then. Zero has no inverse and gets 0x63 (99) directly.
      if (index == 1) {
        box[0] = 99;
        for (int i = 0; i < 256; i++) {
          int sbyteExt = sbox[i] & 0xff;
          invSbox[sbyteExt] = (byte) i;
          // Computes 2x, 4x and 8x in GF(2^8), reducing by the AES polynomial 0x11b whenever a bit
          // overflows.
          int twoX = i << 1;
          if (twoX >= 256) {
            twoX ^= 0x11b;
          }
          int fourX = twoX << 1;
          if (fourX >= 256) {
            fourX ^= 0x11b;
          }
          int eightX = fourX << 1;
          if (eightX >= 256) {
            eightX ^= 0x11b;
          }
          int nineX = eightX ^ i;
          // Packs the factors 14 = 2^4^8, 9 = 8^1, 13 = 9^4 and 11 = 9^2, high byte first.
          int output = (twoX ^ (fourX ^ eightX)) << 24 | nineX << 16 | (nineX ^ fourX) << 8 | nineX ^ twoX;
          t0[sbyteExt] = output;
          t1[sbyteExt] = output >>> 8 | output << 24;
          t2[sbyteExt] = output >>> 16 | output << 16;
          t3[sbyteExt] = output << 8 | output >>> 24;
        }
        // 16777216 is 0x01000000: the first round constant, 1, in the top byte.
        roundConstants[0] = 16777216;
        int rc = 1;
        // Each later constant doubles in GF(2^8): 2, 4, ... 0x80, then 0x1b and 0x36. Ten
        // constants cover ten rounds, so rounds must not exceed 10.
        for (int round = 1; round < 10; round++) {
          rc <<= 1;
          if (rc >= 256) {
            rc ^= 0x11b;
          }
          roundConstants[round] = rc << 24;
        }
        break;
      }
    }
  }

  /**
   * Expands a 128-bit key over the given number of rounds.
   * @return the decryption round keys
   */
  static int[] expandKey(byte[] key, int rounds) {
    // Only 128-bit keys are accepted; any other length throws with no message.
    if (key.length != 16) {
      throw new IllegalArgumentException();
    }
    // Holds one 4-word key per round plus the initial key: 10 rounds give 44 words.
    int[] tk = new int[(rounds + 1) * 4];
    for (int i = 0, k = 0; i < 4; ++i, k += 4)
    {
      // Words are big-endian; key[k] needs no mask because its sign bits shift out past bit 31.
      tk[i] = key[k] << 24 | (key[k+1] & 0xFF) << 16 | (key[k+2] & 0xFF) << 8 | key[k+3] & 0xFF;
    }

    int r = 0;
    // l counts down the words until the next schedule core; starting at 0 runs the core at i = 4,
    // then every fourth word.
    int l = 0;
    for (int i = 4; i < tk.length; i++, l--) {
      int t = tk[i - 1];

      if (l == 0)
      {
        // RotWord, SubWord and round constant
        int rotated = sbox[t >>> 16 & 0xFF] << 24 | (sbox[t >>> 8 & 0xFF] & 0xFF) << 16
          | (sbox[t & 0xFF] & 0xFF) << 8;
        // sbox[t >>> 24] lands in the low byte, which completes the one-byte left rotation.
        t = (sbox[t >>> 24] & 0xFF | rotated) ^ roundConstants[r];
        l = 4;
        ++r;
      }
      tk[i] = t ^ tk[i - 4];
    }
    return buildDecryptKey(key, tk, rounds);
  }

  private static int[] buildDecryptKey(byte[] key, int[] tk, int rounds)
  {
    if (key.length != 16) {
      throw new IllegalArgumentException();
    }
    // Same size as the schedule, with the round keys emitted in reverse order.
    int[] dec = new int[(rounds + 1) * 4];
    // the last encryption round key comes first
    int src = rounds * 4;
    dec[0] = tk[src];
    dec[1] = tk[src + 1];
    dec[2] = tk[src + 2];
    dec[3] = tk[src + 3];
    src -= 4;
    int dst = 4;
    // the middle round keys go through inverse MixColumns
    for (int round = 1; round < rounds; round++) {
      for (int j = 0; j < 4; j++) {
        int w = tk[src + j];
        // Looking up sbox first cancels the sbox indexing of the t-tables, leaving inverse
        // MixColumns of each raw byte.
        dec[dst++] = t0[sbox[w >>> 24] & 0xFF] ^
                     t1[sbox[w >>> 16 & 0xFF] & 0xFF] ^
                     t2[sbox[w >>> 8 & 0xFF] & 0xFF] ^
                     t3[sbox[w & 0xFF] & 0xFF];
      }
      src -= 4;
    }
    // the first encryption round key comes last
    for (int j = 0; j < 4; j++) {
      dec[dst + j] = tk[src + j];
    }
    return dec;
  }

  // splits each byte of the value, lowest first, into four 2-bit fields
  final public static byte[][] toBitPairs(int dword)
  {
    byte[][] rv = new byte[4][];
    for (int i = 0; i < 4; ++i) {
      // highBit holds byte i in its low eight bits, and the & 3 masks drop the rest. For example,
      // byte 0xE4 gives {0, 1, 2, 3}.
      int highBit = dword >>> (i << 3);
      rv[i] = new byte[] {(byte) (highBit & 3), (byte) ((highBit >> 2) & 3), (byte) ((highBit >> 4) & 3), (byte) ((highBit >> 6) & 3)};
    }
    return rv;
  }
}
