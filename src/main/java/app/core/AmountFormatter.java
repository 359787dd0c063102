/*
 * Static helpers that convert dates between an ISO-style timestamp layout, layouts from string
 * resources and caller-given patterns, and that format currency amounts. Most parsing helpers
 * catch parse and runtime errors and return "". The exception is parseDate, which falls back to
 * the current time. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * calls or threads. Display layouts and the currency language come from resources read through
 * SurveyApplication.getAppContext().
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AmountFormatter {

    /**
     * Parses a timestamp such as "2021-03-04T05:06:07.890" and reformats it with the date-and-time
     * display resource. Null or non-matching input is caught and gives "".
     */
    public static String toDisplayDateTime(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SurveyApplication.getAppContext().getString(R.string.claims_display_date_and_time_format));
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            return simpleDateFormat.format(simpleDateFormat2.parse(str));
        } catch (RuntimeException | ParseException e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Converts a date written in the pattern held in LabelStrings.label to "yyyy-MM-dd". Any
     * failure gives "".
     */
    public static String toIsoDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(LabelStrings.label);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat2.format(simpleDateFormat.parse(str));
        } catch (RuntimeException | ParseException e) {
            e.getMessage();
            return "";
        }
    }

    public static String formatDate(Date date, String str) {
        return new SimpleDateFormat(str).format(date);
    }

    /**
     * The arguments are the input, its pattern, and the output pattern. For example,
     * ("04/03/2021", "dd/MM/yyyy", "yyyy-MM-dd") gives "2021-03-04". Both formatters are built
     * before the try, so an invalid pattern throws IllegalArgumentException to the caller rather
     * than returning "".
     */
    public static String reformatDate(String str, String str2, String str3) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str3);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(str2);
        try {
            return simpleDateFormat.format(simpleDateFormat2.parse(str));
        } catch (RuntimeException | ParseException e) {
            e.getMessage();
            return "";
        }
    }

    public static String toDisplayDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SurveyApplication.getAppContext().getString(R.string.claims_display_date_format));
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            return simpleDateFormat.format(simpleDateFormat2.parse(str));
        } catch (RuntimeException | ParseException e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * The language code resource picks the locale: "fr" gives Canadian French and "en" gives
     * English Canada. Any other code gives a null locale from the map.
     */
    public static String formatCurrency(Double d) {
        Map hashMap = new HashMap();
        hashMap.put("fr", Locale.CANADA_FRENCH);
        hashMap.put("en", Locale.CANADA);
        return NumberFormat.getCurrencyInstance((Locale) hashMap.get(SurveyApplication.getAppContext().getString(R.string.app_map_coding_language_code))).format(d);
    }

    /**
     * Drops the fraction only when the digits after the first dot parse to zero, so "12.00"
     * becomes "12" and "12.50" is unchanged. A trailing dot or non-digit fraction makes parseInt
     * throw NumberFormatException.
     */
    public static String stripTrailingZeros(String str) {
        int indexOf = str.indexOf(".");
        if (indexOf >= 0 && Integer.parseInt(str.substring(indexOf + 1)) == 0) {
            str = str.substring(0, indexOf);
        }
        return str;
    }

    /**
     * When str does not match pattern str2, the current time is returned, so callers cannot tell a
     * failed parse from "now".
     */
    public static Date parseDate(String str, String str2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str2);
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.getLocalizedMessage();
        }
        return date;
    }

    public static String toIsoDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(date);
    }

    /**
     * Field 5 is Calendar.DATE, so this adds 40 days to the current date, rolling over months and
     * years, and formats the result with the display date resource.
     */
    public static String getExpiryDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SurveyApplication.getAppContext().getString(R.string.claims_display_date_format));
        Calendar instance = Calendar.getInstance();
        instance.add(5, 40);
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * Returns date2 minus date in milliseconds, which is negative when date2 is earlier. Either
     * argument being null gives 0. The calendar round trip leaves both instants unchanged.
     */
    public static long millisBetween(Date date, Date date2) {
        if (date == null || date2 == null) {
            return 0L;
        }
        Calendar instance = new GregorianCalendar();
        instance.setTime(date);
        Calendar instance2 = new GregorianCalendar();
        instance2.setTime(date2);
        return instance2.getTime().getTime() - instance.getTime().getTime();
    }

    /**
     * Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the result is local
     * midnight at the start of today in the default time zone.
     */
    public static Calendar startOfToday() {
        Calendar instance = Calendar.getInstance();
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance;
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }
}
