/*
 * Builds three bank accounts, one pending between two that are not, and sorts them with
 * PendingComparator through Kotlin's sortedWith. It then checks the resulting order by account
 * number.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.teldelor.mobile.grs.domain.BankInfos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.junit.Test;

/**
 * Banking info lists the member's accounts with the pending ones first, as BankingInfoActivity
 * sorts them.
 */
public class PendingComparatorTest {

    /**
     * Pending is a boxed Boolean; the test passes only true and false, never null.
     */
    private static BankInfos account(String number, Boolean pending) {
        BankInfos info = new BankInfos();
        info.setAccountNumber(number);
        info.setPending(pending);
        return info;
    }

    @Test
    public void pendingAccountsComeFirstAndActiveOrderIsKept() {
        List<BankInfos> accounts = new ArrayList<>(Arrays.asList(account("111", false), account("222", true), account("333", false)));

        // sortedWith returns a new list and sorts stably, so accounts that compare equal keep
        // their input order.
        List<BankInfos> sorted = CollectionsKt.sortedWith(accounts, new PendingComparator());

        // Trace: 222 is pending and moves first; 111 and 333 are both not pending, tie, and keep
        // their order.
        assertEquals("222", sorted.get(0).getAccountNumber());
        assertEquals("111", sorted.get(1).getAccountNumber());
        assertEquals("333", sorted.get(2).getAccountNumber());
    }
}
