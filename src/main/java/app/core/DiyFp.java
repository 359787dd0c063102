/*
 * Holds a value as a 64-bit unsigned significand f with binary exponent e. It offers
 * equal-exponent subtraction, a rounded multiplication that keeps the upper 64 product bits, and
 * normalization that moves the highest set bit into bit 63. minus and times return new instances;
 * normalize updates in place.
 */
package app.core;

public class DiyFp
{
  public long f;
  public int e;

  public DiyFp()
  {
    f = 0L;
    e = 0;
  }

  public DiyFp(long f, int e) {
    this.f = f;
    this.e = e;
  }

  public static DiyFp minus(DiyFp a, DiyFp b) {
    DiyFp result = new DiyFp(a.f, a.e);
    // Callers must pass equal exponents and a.f no smaller than b.f (unsigned), so the difference
    // never wraps.
    assert result.e == b.e;
    // unsigned comparison: result.f >= b.f
    assert result.f == b.f || ((result.f > b.f) ^ (result.f < 0L) ^ (b.f < 0L));
    result.f -= b.f;
    return result;
  }

  public static DiyFp times(DiyFp a, DiyFp b) {
    DiyFp result = new DiyFp(a.f, a.e);
    long M32 = 4294967295L;
    long a_lo = result.f & M32; long a_hi = result.f >>> 32;
    long b_lo = b.f & M32; long b_hi = b.f >>> 32;
    // Splitting into 32-bit halves makes each partial product fit in 64 unsigned bits.
    long ac = a_hi * b_hi;
    long bc = a_lo * b_hi;
    long ca = a_hi * b_lo;
    long cb = a_lo * b_lo;
    // Dropping the low 64 product bits is compensated by adding 64 to the exponent.
    result.e += b.e + 64;
    // upper 64 bits of the 128-bit product, rounded
    result.f = (ac + (bc >>> 32) + (ca >>> 32) + ((bc & M32) + (ca & M32) + (cb >>> 32) + 2147483648L >>> 32));
    return result;
  }

  public final void normalize() {
    // A zero significand would make both loops run forever.
    assert this.f != 0L;
    long f = this.f;
    int e = this.e;
    // Shifting by 10 while the top ten bits are zero skips ahead quickly, then the single-bit loop
    // finishes.
    long k10bits = -18014398509481984L;
    while ((f & k10bits) == 0L) {
      f <<= 10;
      e -= 10;
    }
    long k1bit = -9223372036854775808L;
    while ((f & k1bit) == 0L) {
      f <<= 1;
      e--;
    }
    this.f = f;
    this.e = e;
  }

  @Override
  public String toString() {
    return "[DiyFp f:" + this.f + ", e:" + this.e + "]";
  }
}
