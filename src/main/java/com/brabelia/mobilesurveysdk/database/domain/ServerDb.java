/*
 * Declares server records: list, lookup by id, and a write that takes a host and client
 * credentials and returns a Server.
 */
package com.brabelia.mobilesurveysdk.database.domain;

import com.brabelia.mobilesurveysdk.database.externals.Server;

import java.util.List;

public interface ServerDb {
    List<Server> getServerList();

    Server getServer(String serverId);

    Server createOrUpdate(String serverId, String host, String clientId, String clientSecret);
}
