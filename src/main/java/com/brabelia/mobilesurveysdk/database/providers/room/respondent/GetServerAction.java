/*
 * Reads one server row by its id and copies it into a Server value, or returns null when no row
 * has that id. It holds only the id and is invoked with a RoomCoreDatabase through
 * RoomServerDb.getServer.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ServerModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class GetServerAction
extends Lambda
implements Function1 {
    final String serverId;

    public final Server execute(RoomCoreDatabase database) {
        Server server;
        Intrinsics.checkParameterIsNotNull(database, "database");
        // Lookup is by serverId, unlike CreateOrUpdateServerAction, which matches by name.
        ServerModel serverModel = database.getServerDao().get(this.serverId);
        if (serverModel != null) {
            String id = serverModel.getServerId();
            String name = serverModel.getName();
            String host = serverModel.getHost();
            String clientId = serverModel.getClientId();
            String clientSecret = serverModel.getClientSecret();
            server = new Server(id, name, host, clientId, clientSecret);
        } else {
            // The null passes straight through RoomServerDb.getServer to its caller.
            server = null;
        }
        return server;
    }

    GetServerAction(String serverId) {
        super(1);
        this.serverId = serverId;
    }

    @Override
    public final Object invoke(Object argument) {
        return this.execute((RoomCoreDatabase)argument);
    }
}
