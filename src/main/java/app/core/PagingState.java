/*
 * Holds two paging flags. toString gives the DebugUtils short class tag, then a fixed " id=0",
 * then a closing brace.
 */
package app.core;

import androidx.core.util.DebugUtils;

public final class PagingState<D> {
    public boolean hasMore;
    public boolean refreshing;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        DebugUtils.buildShortClassTag((Object) this, sb);
        sb.append(" id=0");
        sb.append("}");
        return sb.toString();
    }
}
