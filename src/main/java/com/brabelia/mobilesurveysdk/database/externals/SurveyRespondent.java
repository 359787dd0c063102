/*
 * Holds one respondent as RespondentDb returns it: the guid and sid, interview status, upload task
 * status, last and next upload times, retry count and deleted flag.
 */
package com.brabelia.mobilesurveysdk.database.externals;

import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.TaskStatus;

import java.util.Date;

public final class SurveyRespondent {
    private final String guid;
    private final String sid;
    private final InterviewStatus status;
    private final TaskStatus uploadStatus;
    /**
     * The Date fields are final only as references. java.util.Date is mutable and the getters
     * return the stored objects, so a caller that modifies a returned Date also changes this
     * respondent's value.
     */
    private final Date lastUploadTime;
    private final Date nextUploadTime;
    private final int uploadRetry;
    private final boolean deleted;

    /**
     * Two Strings come first and two Dates follow the statuses, so swapping guid with sid, or the
     * last upload time with the next one, still compiles.
     */
    public SurveyRespondent(String guid,
                            String sid,
                            InterviewStatus status,
                            TaskStatus uploadStatus,
                            Date lastUploadTime,
                            Date nextUploadTime,
                            int uploadRetry,
                            boolean deleted) {
        this.guid = guid;
        this.sid = sid;
        this.status = status;
        this.uploadStatus = uploadStatus;
        this.lastUploadTime = lastUploadTime;
        this.nextUploadTime = nextUploadTime;
        this.uploadRetry = uploadRetry;
        this.deleted = deleted;
    }

    public final boolean getDeleted() {
        return deleted;
    }

    public final String getGuid() {
        return guid;
    }

    public final Date getLastUploadTime() {
        return lastUploadTime;
    }

    public final Date getNextUploadTime() {
        return nextUploadTime;
    }

    public final String getSid() {
        return sid;
    }

    public final InterviewStatus getStatus() {
        return status;
    }

    public final int getUploadRetry() {
        return uploadRetry;
    }

    public final TaskStatus getUploadStatus() {
        return uploadStatus;
    }
}
