/*
 * Picks one of four subclass-supplied formatters for a health service balance from its
 * unit-of-time description, and captures the application context at construction for subclasses to
 * use. format is the single entry point, and the abstract hooks are only called from it.
 */
package app.core;

import android.content.Context;

import com.teldelor.mobile.gb.services.model.HealthServiceBalance;

import kotlin.jvm.internal.Intrinsics;

public abstract class BalanceFormatter {
    private final Context context;

    protected abstract BalanceDisplay formatCalendarYears(HealthServiceBalance healthServiceBalance);

    protected abstract BalanceDisplay formatConsecutiveMonths(HealthServiceBalance healthServiceBalance);

    protected abstract BalanceDisplay formatDefault(HealthServiceBalance healthServiceBalance);

    protected abstract BalanceDisplay formatPolicyYears(HealthServiceBalance healthServiceBalance);

    public BalanceFormatter() {
        // The context is captured once when the formatter is built, and every later getContext
        // call returns that same reference.
        this.context = SurveyApplication.getAppContext();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * A special formatter is chosen only when three things hold: the description matches exactly
     * (case-sensitive, and a null description matches nothing), showParenthesis is true, and
     * getUnitOfTime is above zero. For example, "PolicyYears" with a unit of 0, or with
     * showParenthesis false, falls through to formatDefault.
     */
    public final BalanceDisplay format(HealthServiceBalance healthServiceBalance, boolean showParenthesis) {
        if (Intrinsics.areEqual((Object) healthServiceBalance.getUnitOfTimeDescription(), (Object) "ConsecutiveMonths") && showParenthesis && healthServiceBalance.getUnitOfTime() > 0) {
            return formatConsecutiveMonths(healthServiceBalance);
        }
        if (Intrinsics.areEqual((Object) healthServiceBalance.getUnitOfTimeDescription(), (Object) "CalendarYears") && showParenthesis && healthServiceBalance.getUnitOfTime() > 0) {
            return formatCalendarYears(healthServiceBalance);
        }
        if (Intrinsics.areEqual((Object) healthServiceBalance.getUnitOfTimeDescription(), (Object) "PolicyYears") && showParenthesis && healthServiceBalance.getUnitOfTime() > 0) {
            return formatPolicyYears(healthServiceBalance);
        }
        return formatDefault(healthServiceBalance);
    }
}
