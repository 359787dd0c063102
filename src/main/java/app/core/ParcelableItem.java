/*
 * Marker interface adding nothing to Android's Parcelable contract.
 */
package app.core;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable
{

}
