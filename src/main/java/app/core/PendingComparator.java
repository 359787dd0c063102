/*
 * Comparator for sorting BankInfos lists; each item is cast to BankInfos, so other element types
 * fail.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.teldelor.mobile.grs.domain.BankInfos;

import java.util.Comparator;

/**
 * Orders bank infos so that entries whose pending flag is {@code false} come last.
 */
public final class PendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t1) {
        BankInfos it  = (BankInfos)t;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Comparable p1 = (Comparable)(Intrinsics.areEqual(it.getPending(), false));
        it = (BankInfos)t1;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Comparable p2 = (Comparable)(Intrinsics.areEqual(it.getPending(), false));
        // Each side is the boxed result of pending == false, so neither is null; false orders
        // before true, so pending-false entries sort last.
        return p1 == p2 ? 0 : (p1 == null ? -1 : (p2 == null ? 1 : p1.compareTo(p2)));
    }
}
