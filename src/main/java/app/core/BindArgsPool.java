/*
 * Collects SQL bind arguments in typed parallel arrays and replays them onto a
 * SupportSQLiteProgram, while recycling instances through a static pool keyed by capacity. Callers
 * get an instance from obtain, fill it with the bind methods, pass it on as a query, and hand it
 * back with release. bindTo reads each slot's type code to pick the array to read from, so a slot
 * counts only once its code is set.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class BindArgsPool implements SupportSQLiteQuery, SupportSQLiteProgram {
    final int capacity;
    public final String[] stringValues;
    public final long[] longValues;
    /**
     * Shared by all threads under its own lock; it holds at most one instance per capacity, since
     * put replaces an entry with the same key.
     */
    private static TreeMap<Integer, BindArgsPool> POOL = new TreeMap<Integer, BindArgsPool>();
    public final int[] types;
    final double[] doubleValues;
    final byte[][] blobValues;
    private volatile String sql;
    private int size;

    public static BindArgsPool obtain(String sql, int size) {
        synchronized (POOL) {
            // ceilingEntry picks the smallest pooled capacity not below size; with pooled
            // capacities 2 and 5, obtain(sql, 3) reuses the 5 and binds only indices 1 to 3.
            Map.Entry<Integer, BindArgsPool> pair = POOL.ceilingEntry(size);
            if (pair != null) {
                POOL.remove(pair.getKey());
                BindArgsPool args = pair.getValue();
                args.sql = sql;
                args.size = size;
                return args;
            }
        }
        BindArgsPool args = new BindArgsPool(size);
        args.sql = sql;
        args.size = size;
        return args;
    }

    private BindArgsPool(int capacity) {
        this.capacity = capacity;
        // Arrays hold capacity + 1 slots because bind indices start at 1; slot 0 stays unused.
        this.types = new int[capacity + 1];
        this.longValues = new long[capacity + 1];
        this.doubleValues = new double[capacity + 1];
        this.stringValues = new String[capacity + 1];
        this.blobValues = new byte[capacity + 1][];
    }

    public final void release() {
        synchronized (POOL) {
            POOL.put(capacity, this);

            // keep the pool small: drop the largest entries
            if (POOL.size() > 15) {
                // Once more than 15 are pooled, the largest capacities are removed first until 10
                // remain: with 16 entries, 6 are removed.
                int toTrim = POOL.size() - 10;
                Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
                while (toTrim-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final String getSql() {
        return sql;
    }


    @Override
    public final int getArgCount() {
        return size;
    }

    @Override
    public final void bindTo(SupportSQLiteProgram bvs) {
        // Codes: 1 null, 2 long, 3 double, 4 string, 5 blob; any other code, such as the 0 of a
        // fresh array, binds nothing.
        for (int i = 1; i <= size; i++) {
            int t = types[i];
            switch (t) {
                case 1:
                    bvs.bindNull(i);
                    break;
                case 3:
                    bvs.bindDouble(i, doubleValues[i]);
                    break;
                case 2:
                    bvs.bindLong(i, longValues[i]);
                    break;
                case 5:
                    bvs.bindBlob(i, blobValues[i]);
                    break;
                case 4:
                    bvs.bindString(i, stringValues[i]);
                    break;
            }
        }
    }

    @Override
    public final void bindNull(int index) {
        types[index] = 1;
    }

    @Override
    public final void bindLong(int index, long value) {
        types[index] = 2;
        longValues[index] = value;
    }

    @Override
    public final void bindDouble(int index, double value) {
        types[index] = 3;
        doubleValues[index] = value;
    }

    @Override
    public final void bindString(int index, String value) {
        types[index] = 4;
        stringValues[index] = value;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        types[index] = 5;
        blobValues[index] = value;
    }

    @Override
    public final void clearBindings() {
        // Every slot becomes null; string and blob references are dropped while numeric values
        // stay, as the type code alone decides what is read.
        Arrays.fill(types, 1);
        Arrays.fill(stringValues, null);
        Arrays.fill(blobValues, null);
        sql = null;
    }

    @Override
    public final void close() {
        // nothing
    }
}
