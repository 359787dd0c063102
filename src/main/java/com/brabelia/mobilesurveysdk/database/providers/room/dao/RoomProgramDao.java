/*
 * Declares program row access: an unfiltered listing, a listing and a single lookup filtered by
 * programKey, and insert, delete and update.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import java.util.List;

public interface RoomProgramDao {
    List<ProgramModel> getAll();

    List<ProgramModel> getAll(String programKey);

    ProgramModel get(String programKey);

    void insert(ProgramModel program);

    void delete(ProgramModel program);

    void update(ProgramModel program);
}
