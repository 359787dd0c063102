/*
 * Immutable ClaimTitles variant describing a status display: a required layout name with its
 * resource id, plus an optional icon name and icon resource id. Equality and hashing cover all
 * four fields, so instances built from the same values are interchangeable as map keys.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import app.core.RecentClaimDetailTitlesFactoryImpl.ClaimTitles;

public final class StatusIconInfo
        implements ClaimTitles
{
    private final String layout;
    public final int layoutResource;
    public final String icon;
    public final Integer iconResource;

    /**
     * layout must be non-null; icon and iconResource may be null.
     */
    public StatusIconInfo(String layout, int layoutResource, String icon, Integer iconResource) {
        Intrinsics.checkNotNull(layout, "layout");
        this.layout = layout;
        this.layoutResource = layoutResource;
        this.icon = icon;
        this.iconResource = iconResource;
    }

    /**
     * Layout-only form; icon and iconResource stay null and hash as 0.
     */
    public StatusIconInfo(String layout, int layoutResource) {
        this(layout, layoutResource, null, null);
    }

    public final int hashCode() {
        String value = this.layout;
        // Uses the 31-multiplier scheme: layout hash h and layoutResource 5 give (h*31+5)*31
        // before the icon's hash is added.
        int result = ((value != null?value.hashCode():0) * 31 + Integer.valueOf(this.layoutResource).hashCode()) * 31;
        value = this.icon;
        result = (result + (value != null?value.hashCode():0)) * 31;
        Integer resource = this.iconResource;
        return result + (resource != null?resource.hashCode():0);
    }

    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof StatusIconInfo) {
                StatusIconInfo that = (StatusIconInfo)other;
                // layoutResource is compared as a primitive int; the nullable fields use areEqual,
                // so two null icons count as equal.
                if(Intrinsics.areEqual(this.layout, that.layout) && this.layoutResource == that.layoutResource && Intrinsics.areEqual(this.icon, that.icon) && Intrinsics.areEqual(this.iconResource, that.iconResource)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String toString() {
        return "RecentClaimDrawable(layout=" + this.layout + ", layoutRessource=" + this.layoutResource + ", icon=" + this.icon + ", iconRessource=" + this.iconResource + ")";
    }
}
