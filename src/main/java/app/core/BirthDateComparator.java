/*
 * Orders covered persons by birth date in plain string order, ascending, with a null date before
 * any non-null one; an argument that is not a CoveredPersons makes the cast throw.
 */
package app.core;

import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.Comparator;

public final class BirthDateComparator<T> implements Comparator<T> {
    @Override
    public int compare(T t, T t2) {
        String birthDate = ((CoveredPersons) t).getBirthDate();
        String birthDate2 = ((CoveredPersons) t2).getBirthDate();
        if (birthDate == birthDate2) {
            return 0;
        }
        if (birthDate == null) {
            return -1;
        }
        if (birthDate2 == null) {
            return 1;
        }
        return birthDate.compareTo(birthDate2);
    }
}
