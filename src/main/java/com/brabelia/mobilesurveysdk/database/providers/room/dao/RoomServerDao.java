/*
 * Declares server record access: listing all, lookup by id or by name, insert, update, and removal
 * of every server through _deleteAll.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ServerModel;

import java.util.List;

public interface RoomServerDao {
    List<ServerModel> get();

    ServerModel get(String serverId);

    ServerModel getByName(String serverName);

    void insert(ServerModel server);

    void update(ServerModel server);

    void _deleteAll();
}
