/*
 * Keeps the state of an expense-entry screen in a ViewModel, so it outlives configuration changes,
 * and checks that screen's raw text input. Five pieces of selection state each live in a private
 * MutableLiveData that only this class writes, through a setter, while the screen observes it
 * through a read-only LiveData getter. The other methods keep no state: they parse date, year, day
 * and amount strings or match a service code, and return a flag or a pair for the caller to act
 * on. validateYear, validateDay and expenseAmountLimitCheck parse without catching, so non-numeric
 * text reaches the caller as NumberFormatException.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels;

import androidx.lifecycle.ViewModel;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Reflection;

import org.apache.commons.lang3.ArrayUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.SurveyApplication;

public final class AddExpenseViewModel extends ViewModel {

    private final String tag = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();

    /**
     * Each state value follows this pattern: a private mutable holder and a getter that exposes it
     * only as LiveData, so observers cannot write it.
     */
    private final MutableLiveData<String> _expenseType = new MutableLiveData<>();
    public final LiveData<String> getExpenseType() {
        return _expenseType;
    }

    private final MutableLiveData<String> _lengthType = new MutableLiveData<>();
    public final LiveData<String> getLengthType() {
        return _lengthType;
    }

    private final MutableLiveData<Integer> _lengthMappedIndex = new MutableLiveData<>();
    public final LiveData<Integer> getLengthMappedIndex() {
        return _lengthMappedIndex;
    }

    private final MutableLiveData<String> _customLength = new MutableLiveData<>();
    public final LiveData<String> getCustomLength() {
        return _customLength;
    }

    private final MutableLiveData<String> _rentOrBuy = new MutableLiveData<>();
    public final LiveData<String> getRentOrBuy() {
        return _rentOrBuy;
    }

    /**
     * Each String setter rejects null with an exception before publishing; setValue must run on
     * the main thread, and the new value reaches active observers.
     */
    public final void setExpenseType(String expenseType) {
        Intrinsics.checkNotNullParameter(expenseType, "expenseType");
        this._expenseType.setValue(expenseType);
    }

    public final void setLengthType(String lengthType) {
        Intrinsics.checkNotNullParameter(lengthType, "lengthType");
        this._lengthType.setValue(lengthType);
    }

    public final void setLengthMappedIndex(int lengthMappedIndex) {
        this._lengthMappedIndex.setValue(lengthMappedIndex);
    }

    public final void setCustomLength(String customLength) {
        Intrinsics.checkNotNullParameter(customLength, "customLength");
        this._customLength.setValue(customLength);
    }

    public final void setRentOrBuy(String rentOrBuy) {
        Intrinsics.checkNotNullParameter(rentOrBuy, "rentOrBuy");
        this._rentOrBuy.setValue(rentOrBuy);
    }

    @SuppressLint("SimpleDateFormat")
    public final boolean validDate(String date){
        Intrinsics.checkNotNullParameter(date, "date");
        SurveyApplication.getAppContext();
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(date);
        } catch (ParseException e) {
            e.getMessage();
            return false;
        }
        return true;
    }

    /**
     * The triple is ordered month, year, day, not year first; on the fifth of March the result is
     * (3, current year, 5). Each part is formatted from its own new Date().
     */
    public final Triple<Integer, Integer, Integer> getCurrentDate() {
        String dateEntryNow = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(dateEntryNow, "SimpleDateFormat(MM, Loc\u2026Default()).format(Date())");
        int month = Integer.parseInt(dateEntryNow);
        String dateEntryNow2 = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(dateEntryNow2, "SimpleDateFormat(YYYY, L\u2026Default()).format(Date())");
        int year = Integer.parseInt(dateEntryNow2);
        String dateEntryNow3 = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(dateEntryNow3, "SimpleDateFormat(DD, Loc\u2026Default()).format(Date())");
        int day = Integer.parseInt(dateEntryNow3);
        return new Triple<>(month, year, day);
    }

    /**
     * Returns false when the code, upper-cased with Locale.ROOT, exactly matches one of the five
     * listed codes, and true otherwise. For example "Psychologist" becomes "PSYCHOLOGIST", is
     * found at index 2, and gives false; "CHIROPRACTOR" gives index -1 and true; surrounding
     * spaces prevent a match.
     */
    public final boolean hideLengthWidget(String serviceCode) {
        Intrinsics.checkNotNullParameter(serviceCode, "serviceCode");
        String[] strArr = {"MASSAGETHERAPIST", "OSTEOPATH", "PSYCHOLOGIST", "SOCIALWORKER", "SPEECHTHERAPIST"};
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ROOT");
        String capsServiceCode = serviceCode.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(capsServiceCode, "(this as java.lang.String).toUpperCase(locale)");
        Intrinsics.checkNotNullParameter(strArr, "$this$contains");
        return !(ArrayUtils.indexOf(strArr, capsServiceCode) >= 0);
    }

    @SuppressLint({"SimpleDateFormat"})
    public final int past18MonthsCheck(String a) throws ParseException {
        Intrinsics.checkNotNullParameter(a, "a");
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        Date datePast18Months = format.parse(a);
        Calendar counter = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(counter, "cal");
        counter.setTime(datePast18Months);
        // counts the months (field 2 is the month) from the given date up to today
        int loops = 0;
        // The counter starts at midnight of the given day and gains a month until it is no longer
        // before now. For a date one month ago, loops ends at 2 and the result is 1; for today or
        // a future date, loops stays 0 and the result is -1.
        while (counter.getTime().before(today)) {
            counter.add(2, 1);
            loops++;
        }
        return loops - 1;
    }

    /**
     * With current year Y, empty input gives (false, ""), a four-digit year below Y-2 gives (true,
     * "past18Months"), Y-2 through Y or any length other than four gives (false, ""), and Y+1 or
     * later gives (true, "").
     */
    public final Pair<Boolean, String> validateYear(String yearInput) {
        Intrinsics.checkNotNullParameter(yearInput, "yearInput");
        // field 1 is the year
        String currentYearString = String.valueOf(Calendar.getInstance().get(1));
        int currentYearInt = Integer.parseInt(currentYearString);
        if (!(yearInput.length() > 0)) {
            return new Pair<>(false, "");
        }
        int enteredYearInt = Integer.parseInt(yearInput);
        if (enteredYearInt < currentYearInt - 2 && yearInput.length() == 4) {
            return new Pair<>(true, "past18Months");
        }
        if (yearInput.length() != 4 || enteredYearInt <= currentYearInt) {
            return new Pair<>(false, "");
        }
        return new Pair<>(true, "");
    }

    /**
     * Returns true when the day is outside 1 to 31 and false for empty input or an in-range day:
     * "0" and "32" give true, "15" gives false.
     */
    public final boolean validateDay(String day) {
        boolean hasInput;
        Intrinsics.checkNotNullParameter(day, "day");
        if (day.length() > 0) {
            hasInput = true;
        } else {
            hasInput = false;
        }
        if (!hasInput) {
            return false;
        }
        int dayInt = Integer.parseInt(day);
        if (dayInt <= 0 || 31 < dayInt) {
            return true;
        }
        return false;
    }

    public final boolean expenseAmountLimitCheck(String expenseAmount) {
        Intrinsics.checkNotNullParameter(expenseAmount, "expenseAmount");
        Intrinsics.checkNotNullParameter(expenseAmount, "amount");
        // Commas become dots before parsing, so "9999,99" reads as 9999.99 and gives false, while
        // "10000" gives true; text with two separators, such as "1,234.50", becomes "1.234.50" and
        // parseDouble throws.
        boolean hasSixCharNum = Double.parseDouble(StringsKt.replace(expenseAmount, ",", ".", false)) > 9999.99;
        return hasSixCharNum;
    }

}
