/*
 * Declares access to ResponseModel rows: listing by deleted flag, selecting pending entries by
 * deleted flag, status values, retries and a next-upload date, and lookup by guid with or without
 * the deleted flag. It also declares insert, update, delete, and a reset-eligibility query that
 * takes an in-progress value and a cutoff date.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;

import java.util.Date;
import java.util.List;

public interface RoomRespondentDao {

    List<ResponseModel> getAll(boolean isDeleted);

    List<ResponseModel> getPending(boolean isDeleted, int checkInProgress, int uploadReady, int retries, Date nextUpload);

    ResponseModel get(String guid, boolean isDeleted);


    ResponseModel get(String guid);

    public void update(ResponseModel model);

    public void delete(ResponseModel model);

    public void insert(ResponseModel model);


    List<ResponseModel> getResetInProgressEligible(int inProgress, Date before);
}
