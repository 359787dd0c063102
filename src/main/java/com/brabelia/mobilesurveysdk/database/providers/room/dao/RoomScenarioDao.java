/*
 * Declares scenario row access: listing all or by program key, plus insert, replace, update and
 * delete of a single ScenarioModel.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

import java.util.List;

public interface RoomScenarioDao {
    List<ScenarioModel> getAll();

    List<ScenarioModel> getAll(String programKey);

    void insert(ScenarioModel value);

    void replace(ScenarioModel value);

    void update(ScenarioModel value);

    void delete(ScenarioModel value);
}
