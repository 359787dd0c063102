/*
 * Parses UTC timestamps, shifts a date by the device time zone's offset, and builds a date by
 * passing the current time and -10 to addYears. Callers use the single INSTANCE, since the
 * constructor is private.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.brabelia.mobilesurveysdk.dates.ExtensionsKt;

public final class DateHelper {
    public static final DateHelper INSTANCE = new DateHelper();

    public final Date parseUtc(String payload) {
        try {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // The pattern stops at minutes and expects a literal Z, so input with seconds or a
            // numeric offset fails to parse. Each call builds a new formatter, so
            // SimpleDateFormat's mutable state is not shared between callers.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
            df.setTimeZone(tz);
            return df.parse(payload);
        } catch (Throwable thrown) {
            // A ParseException leaves here unwrapped through sneakyThrow, even though the method
            // declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public final Date toLocalTime(Date utc) {
        long date = utc.getTime();
        Calendar calendar = Calendar.getInstance();
        TimeZone dstZone = calendar.getTimeZone();
        // The offset is taken at that instant, so daylight saving applies. For example, a zone at
        // +2 hours adds 7,200,000 ms to the epoch value.
        long offset = dstZone.getOffset(utc.getTime());
        long localTime = date + offset;
        return new Date(localTime);
    }

    public final Date getRecentDate() {
        return ExtensionsKt.addYears(new Date(), -10);
    }

    // Passes a checked exception (such as a parse failure) on unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private DateHelper() {
    }
}
