/*
 * Holds the respondent guid and sid that the data provider reads or creates; both are fixed at
 * construction.
 */
package com.brabelia.mobilesurveysdk.surveyengine.data;

import kotlin.jvm.internal.Intrinsics;

public final class RespondentRecord {

    private final String guid;
    private final String sid;

    /**
     * surveyId is null-checked but not stored.
     */
    public RespondentRecord(String surveyId, String guid, String sid) {
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.guid = guid;
        this.sid = sid;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final String getSid() {
        return this.sid;
    }
}
