/*
 * Builds display titles for a claim limit, a count allowed per period, by joining Android string
 * and plural resources. The base class calls one override per period unit. The no-argument forms
 * pair the limit count with the period count, while the int forms let a mode value choose the lead
 * phrase. Every override passes its phrase through the same format string resource and wraps the
 * result in a DentalProcedureTitle. getContext comes from the base class and supplies the
 * resources each time.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public final class ClaimLimitTextFormatter extends UnitOfTimeFactory {
    /**
     * The limit plurals use this count twice: as the quantity that picks the plural form and as
     * the format argument.
     */
    private final int limitCount;
    /**
     * The quantity for the period-unit plurals; defaultUnit() and the "Lifetime" unit never read
     * it.
     */
    private final int periodCount;

    public ClaimLimitTextFormatter(int i, int i2) {
        this.limitCount = i;
        this.periodCount = i2;
    }

    /**
     * Joins the limit plural and the caller's unit plural with one space. Each resource picks its
     * plural form from its own count, so with limitCount 3 and periodCount 1 a plural limit can
     * sit next to a singular unit.
     */
    private final String buildCountPhrase(int i) {
        StringBuilder sb = new StringBuilder();
        Context context = getContext();
        Resources resources = context.getResources();
        int i2 = this.limitCount;
        sb.append(resources.getQuantityString(2131689477, i2, new Object[]{Integer.valueOf(i2)}));
        sb.append(' ');
        Context context2 = getContext();
        Resources resources2 = context2.getResources();
        int i3 = this.periodCount;
        sb.append(resources2.getQuantityString(i, i3, new Object[]{Integer.valueOf(i3)}));
        return sb.toString();
    }

    /**
     * i picks the lead phrase: 0 formats a string resource with limitCount, 2 uses a string
     * resource with no count, and any other value uses the limit plural. The unit from
     * buildPeriodUnit always follows after a space, so for i = 1 the result is the limit plural
     * for limitCount, a space, then the unit.
     */
    private final String buildPeriodPhrase(int i, int i2, String str) {
        if (i != 0) {
            if (i != 2) {
                StringBuilder sb = new StringBuilder();
                Context context = getContext();
                Resources resources = context.getResources();
                int i3 = this.limitCount;
                sb.append(resources.getQuantityString(2131689475, i3, new Object[]{Integer.valueOf(i3)}));
                sb.append(' ');
                sb.append(buildPeriodUnit(i2, str));
                return sb.toString();
            }
            StringBuilder sb2 = new StringBuilder();
            Context context2 = getContext();
            sb2.append(context2.getResources().getString(2131822076));
            sb2.append(' ');
            sb2.append(buildPeriodUnit(i2, str));
            return sb2.toString();
        }
        StringBuilder sb3 = new StringBuilder();
        Context context3 = getContext();
        sb3.append(context3.getResources().getString(2131822124, new Object[]{Integer.valueOf(this.limitCount)}));
        sb3.append(' ');
        sb3.append(buildPeriodUnit(i2, str));
        return sb3.toString();
    }

    // "Lifetime" is a plain string resource; every other unit is a plural
    private final String buildPeriodUnit(int i, String str) {
        // The hashCode test only short-circuits, and equals decides; str must be non-null. For
        // "Lifetime", i is read with getString, so it must name a plain string resource, as
        // defaultUnit(int) passes.
        if (!(str.hashCode() == 1025214441 && str.equals("Lifetime"))) {
            Context context = getContext();
            Resources resources = context.getResources();
            int i2 = this.periodCount;
            return String.valueOf(resources.getQuantityString(i, i2, new Object[]{Integer.valueOf(i2)}));
        }
        Context context2 = getContext();
        return String.valueOf(context2.getResources().getString(i));
    }

    /**
     * The no-argument forms go through buildCountPhrase, and the int forms go through
     * buildPeriodPhrase with the matching unit resource and name.
     */
    @Override
    protected final DentalProcedureTitle dayUnit() {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildCountPhrase(2131689473)});
        return new DentalProcedureTitle(string);
    }

    @Override
    protected final DentalProcedureTitle dayUnit(int i) {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildPeriodPhrase(i, 2131689473, "Day")});
        return new DentalProcedureTitle(string);
    }

    /**
     * Unlike the other no-argument forms, this pairs the limit plural with the plain string
     * resource that defaultUnit(int) also uses as its "Lifetime" unit, so no period count appears.
     */
    @Override
    protected final DentalProcedureTitle defaultUnit() {
        StringBuilder sb = new StringBuilder();
        Context context = getContext();
        Resources resources = context.getResources();
        int i = this.limitCount;
        sb.append(resources.getQuantityString(2131689477, i, new Object[]{Integer.valueOf(i)}));
        sb.append(' ');
        Context context2 = getContext();
        sb.append(context2.getResources().getString(2131820921));
        String sb2 = sb.toString();
        Context context3 = getContext();
        String string = context3.getResources().getString(2131820920, new Object[]{sb2});
        return new DentalProcedureTitle(string);
    }

    /**
     * Passing "Lifetime" makes buildPeriodUnit read this unit with getString rather than as a
     * plural.
     */
    @Override
    protected final DentalProcedureTitle defaultUnit(int i) {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildPeriodPhrase(i, 2131820921, "Lifetime")});
        return new DentalProcedureTitle(string);
    }

    @Override
    protected final DentalProcedureTitle monthUnit() {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildCountPhrase(2131689474)});
        return new DentalProcedureTitle(string);
    }

    @Override
    protected final DentalProcedureTitle monthUnit(int i) {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildPeriodPhrase(i, 2131689474, "Month")});
        return new DentalProcedureTitle(string);
    }

    @Override
    protected final DentalProcedureTitle yearUnit() {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildCountPhrase(2131689476)});
        return new DentalProcedureTitle(string);
    }

    @Override
    protected final DentalProcedureTitle yearUnit(int i) {
        Context context = getContext();
        String string = context.getResources().getString(2131820920, new Object[]{buildPeriodPhrase(i, 2131689476, "Year")});
        return new DentalProcedureTitle(string);
    }
}
