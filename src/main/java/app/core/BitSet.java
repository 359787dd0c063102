package app.core;

import model.State;

public final class BitSet {
    public long bits[];
    public int size;
    public int count;

    public SharedWords parent;

    /**
     * Stores {@code hi} in the upper and {@code lo} in the lower 32 bits of the entry at {@code idx}.
     */
    public final void setPair(int idx, int lo, int hi) {
        // copy on write: stop sharing the parent's array before modifying it
        if (parent != null && parent.words == bits) {
            bits = bits.clone();
        }
        // Masking lo stops sign extension: unmasked, lo = -1 would set every upper bit and erase
        // hi.
        long packed = (((long) hi) << 32) | (lo & 0xFFFFFFFFL);
        bits[idx] = packed;
    }

    public Environment2.Entry owner;

    public boolean dirty;

    public State state;

}
