package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.domain.ServerDb;
import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import java.util.List;

import app.core.n;
import app.core.u51e;

/**
 * Server storage backed by Room. Every operation is wrapped in its own action object and run
 * through runInCoreTransaction.
 */
public final class RoomServerDb
extends CoreTransactions
implements ServerDb {
    @Override
    public final Server createOrUpdate(String name, String host, String clientId, final String clientSecret) {
        n.ˎ(name, "name");
        n.ˎ(host, "host");
        n.ˎ(clientId, "clientId");
        n.ˎ(clientSecret, "clientSecret");
        return (Server)this.runInCoreTransaction(new CreateOrUpdateServerAction(name, host, clientId, clientSecret));
    }

    @Override
    public final Server getServer(String serverId) {
        n.ˎ(serverId, "serverId");
        return (Server)this.runInCoreTransaction(new GetServerAction(serverId));
    }

    @Override
    public final List<Server> getServerList() {
        // The list action holds no fields, so its shared INSTANCE is passed instead of a new
        // object.
        return (List)this.runInCoreTransaction((u51e)GetServerListAction.INSTANCE);
    }

    public RoomServerDb(RoomDatabaseProvider provider) {
        super(provider);
        n.ˎ(provider, "provider");
    }
}
