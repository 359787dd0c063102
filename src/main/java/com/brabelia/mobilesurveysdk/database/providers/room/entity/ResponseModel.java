/*
 * Tracks one response by guid and sid, which stay fixed after construction, while setters change
 * the status, upload status, upload times, retry count and deleted flag; equality is by identity.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@AllArgsConstructor
public final class ResponseModel {

    private String guid;

    private String sid;

    @Setter
    private String status;

    @Setter
    private int uploadStatus;

    @Setter
    private Date lastUploadTime;

    @Setter
    private Date nextUploadTime;

    @Setter
    private int uploadRetry;

    @Setter
    private boolean deleted;

}
