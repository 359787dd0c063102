/*
 * Converts between nullable epoch-millisecond Long values and Date for Room columns, shifting to
 * local time on read and to UTC on write.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import com.brabelia.mobilesurveysdk.dates.ExtensionsKt;
import com.brabelia.mobilesurveysdk.utils.DateHelper;

import java.util.Date;

public final class DateConverter {

    public final Date fromTimestamp(Long value) {
        if (value != null) {
            return DateHelper.INSTANCE.toLocalTime(new Date(value));
        }
        return null;
    }

    public final Long dateToTimestamp(Date value) {
        if (value != null) {
            Date utcDate = ExtensionsKt.toUtc(value);
            // If toUtc yields null, null is stored instead of throwing.
            if (utcDate != null) {
                return utcDate.getTime();
            }
        }
        return null;
    }
}
