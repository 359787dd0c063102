/*
 * Gson-mapped text pair read from JSON keys "key" and "s", both nullable. Equality and hashing
 * cover both fields, so two entries match only when key and value both match or are both null.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ResourceText {
    @SerializedName("key")
    @Nullable
    private String key;

    @SerializedName("s")
    @Nullable
    private String value;

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ResourceText)) return false;
        ResourceText resourceText = (ResourceText) obj;
        return Intrinsics.areEqual((Object) key, (Object) resourceText.key) && Intrinsics.areEqual((Object) value, (Object) resourceText.value);
    }

    @Override
    public int hashCode() {
        // Computes 31*hash(key) + hash(value), counting null as 0; a pair with null key and null
        // value hashes to 0.
        return ((key != null ? key.hashCode() : 0) * 31) + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ResourceInfo(key=" + key + ", value=" + value + ")";
    }
}
