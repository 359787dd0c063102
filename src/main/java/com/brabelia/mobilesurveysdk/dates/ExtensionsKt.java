/*
 * Static helpers for text, dates and numbers: HTML-to-Spanned conversion through the custom
 * HtmlParser, truncation, UTC payload formatting, calendar arithmetic in the device's default
 * zone, floored modulo and rounding to a number of decimals. The methods are independent and hold
 * no state.
 */
package com.brabelia.mobilesurveysdk.dates;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.brabelia.mobilesurveysdk.utils.HtmlParser;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class ExtensionsKt {

    public static final Spanned toSpanned(final String $this$toSpanned, boolean hasHtml) {
        if (!hasHtml) return new SpannedString($this$toSpanned);
        // The text is wrapped in one dummy element, so the whole string has a single enclosing tag
        // when handed to the parser.
        String updated = '<' + "dummy>" + $this$toSpanned + "</dummy>";
        // API 24 and later use the overload with flags, where 0 is legacy mode, and older versions
        // use the overload without flags. Both pass an HtmlParser with a fresh StyledTextHandler.
        Spanned spanned = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(updated, 0, null, new HtmlParser(new StyledTextHandler()))
                : Html.fromHtml(updated, null, new HtmlParser(new StyledTextHandler()));
        return spanned;
    }

    public static String truncate(final String $this$truncate, final int length, final String trailing) {
        // Example: "abcdef", 3, "..." gives "abc...", so the result can exceed length by the
        // trailer's size; strings no longer than length come back unchanged.
        return $this$truncate.length() > length ? StringsKt.take($this$truncate, length) + trailing : $this$truncate;
    }

    public static final String toPayload(final Date $this$toPayload) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Minute precision with a literal Z: seconds are dropped, so 14:05:59 UTC formats as
        // ...T14:05Z.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
        df.setTimeZone(tz);
        String formatted = df.format($this$toPayload);
        return formatted;
    }

    public static final Date toUtc(final Date $this$toUtc) {
        long ms = $this$toUtc.getTime();
        Calendar calendar = Calendar.getInstance();
        // Subtracts the default zone's offset at that instant, so in a zone two hours ahead of UTC
        // the result is two hours earlier.
        return new Date(ms - calendar.getTimeZone().getOffset($this$toUtc.getTime()));
    }

    public static final double floorMod(double x, double y) {
        // The result takes the sign of y: floorMod(-1, 3) is -1 - floor(-0.333) * 3 = -1 + 3 = 2.
        return x - Math.floor(x / y) * y;
    }

    public static final Date addMinutes(final Date $this$addMin, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime($this$addMin);
        calendar.add(Calendar.MINUTE, minutes);
        Date time = calendar.getTime();
        return time;
    }

    public static final Date addYears(final Date $this$addYear, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime($this$addYear);
        // Calendar.add works in the default zone and moves a day that does not exist in the target
        // month to that month's last day.
        calendar.add(Calendar.YEAR, years);
        Date time = calendar.getTime();
        return time;
    }

    public static final double randomDouble(final kotlin.random.Random $this$random) {
        // Ignores the receiver and draws from a new java.util.Random, giving a value in [0, 1).
        return new Random().nextDouble();
    }

    public static final double roundToDecimals(double value, int decimals) {
        // decimals 2 gives a multiplier of 100, so the result is roundToInt(value * 100) / 100. A
        // negative decimals value gives a multiplier below 1.
        double multiplier = Math.pow(10.0, decimals);
        // Example: 3.14159 with 2 gives roundToInt(314.159) = 314, then 3.14. roundToInt clamps to
        // the Int range and throws on NaN.
        return MathKt.roundToInt(value * multiplier) / multiplier;
    }
}
