/*
 * SparseArray of Parcelables written to a Parcel as its size, then an int array of keys, then a
 * Parcelable array of values. writeToParcel flattens the pairs by index. The reading constructor
 * rebuilds them with put, using CREATOR's class loader, which is null in the one-argument form.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        @Override
        public final ParcelableSparseArray createFromParcel(Parcel in) {
            return new ParcelableSparseArray(in, null);
        }

        @Override
        public final ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }

        @Override
        public final ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
            return new ParcelableSparseArray(in, loader);
        }
    };

    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
        int size = parcel.readInt();
        // Sized from the count first, because readIntArray fills an existing array whose length
        // must match what was written.
        int[] keys = new int[size];
        parcel.readIntArray(keys);

        Parcelable[] values = parcel.readParcelableArray(loader);
        for (int i = 0; i < size; i++) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int size = size();
        final int[] keys = new int[size];
        final Parcelable[] values = new Parcelable[size];
        // Keys come out in SparseArray's ascending order. For example, {7→b, 3→a} writes 2, [3,
        // 7], [a, b]. An empty map writes 0 and two empty arrays.
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }
}
