/*
 * Declares reads and inserts for three key/value record kinds: KeyValueItem responses,
 * KeyValueEntry controls and KeyValueRecord respondent values. Each kind also has a bulk delete
 * that takes a list of program guids.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueEntry;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueItem;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueRecord;

import java.util.List;

public interface RoomResponseDao {
    List<KeyValueItem> getResponse();

    List<KeyValueEntry> getResponseControl();

    List<KeyValueRecord> getRespondentValue();

    void insertResponse(KeyValueItem response);

    void insertResponseControl(KeyValueEntry control);

    void insertRespondentValue(KeyValueRecord respondentValue);

    void deleteResponses(List<String> programGuids);

    void deleteResponseControls(List<String> programGuids);

    void deleteRespondentValue(List<String> programGuids);
}
