/*
 * Declares per-program preference access: list all entries of a program, look one up by program
 * and key, replace one, and delete one.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramPrefModel;

import java.util.List;

public interface RoomProgramPrefDao {
    List<ProgramPrefModel> getAll(String programKey);

    ProgramPrefModel get(String programKey, String key);

    void replace(ProgramPrefModel value);

    void delete(ProgramPrefModel value);
}
