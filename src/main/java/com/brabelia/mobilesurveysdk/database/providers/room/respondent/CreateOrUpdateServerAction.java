/*
 * Creates or updates a server record keyed by its name and returns it as a Server value. The
 * caller builds the action with the four settings and invokes it with a RoomCoreDatabase. execute
 * looks up the row by name, then either overwrites the host and client fields of the found row or
 * inserts a new row under a fresh random UUID. Either way the returned Server is copied from the
 * model just written, so the caller sees the stored server id.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ServerModel;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class CreateOrUpdateServerAction
extends Lambda
implements Function1 {
    /**
     * Held until invoke runs; RoomServerDb.createOrUpdate has already rejected null for all four.
     */
    final String name;
    final String host;
    final String clientId;
    final String clientSecret;

    public final Server execute(RoomCoreDatabase database) {
        Server server;
        Intrinsics.checkParameterIsNotNull(database, "database");
        RoomServerDao serverDao = database.getServerDao();
        // Servers are matched by name; an existing entry is updated in place
        ServerModel serverModel = serverDao.getByName(this.name);
        if (serverModel != null) {
            serverModel.setName(this.name);
            serverModel.setHost(this.host);
            serverModel.setClientId(this.clientId);
            serverModel.setClientSecret(this.clientSecret);
            serverDao.update(serverModel);
            // The existing serverId is kept, so repeated calls with the same name return the same
            // id.
            String serverId = serverModel.getServerId();
            String serverName = serverModel.getName();
            String serverHost = serverModel.getHost();
            String serverClientId = serverModel.getClientId();
            String serverClientSecret = serverModel.getClientSecret();
            server = new Server(serverId, serverName, serverHost, serverClientId, serverClientSecret);
        } else {
            // A random UUID string becomes the new row's key; the name is only the lookup field.
            String newServerId = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(newServerId, "UUID.randomUUID().toString()");
            String newName = this.name;
            String newHost = this.host;
            String newClientId = this.clientId;
            String newClientSecret = this.clientSecret;
            ServerModel newServerModel = new ServerModel(newServerId, newName, newHost, newClientId, newClientSecret);
            serverDao.insert(newServerModel);
            String serverId = newServerModel.getServerId();
            String serverName = newServerModel.getName();
            String serverHost = newServerModel.getHost();
            String serverClientId = newServerModel.getClientId();
            String serverClientSecret = newServerModel.getClientSecret();
            server = new Server(serverId, serverName, serverHost, serverClientId, serverClientSecret);
        }
        return server;
    }

    CreateOrUpdateServerAction(String name, String host, String clientId, String clientSecret) {
        // Arity 1: the action takes the database as its single argument.
        super(1);
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public final Object invoke(Object argument) {
        return this.execute((RoomCoreDatabase)argument);
    }
}
