/*
 * Implements the ServerDb interface by wrapping each request in one of the server action objects
 * and handing it to runInCoreTransaction, inherited from CoreTransactions. Each public method
 * checks its arguments for null, builds the action and casts the returned Object back to the
 * declared type.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.domain.ServerDb;
import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class RoomServerDb
extends CoreTransactions
implements ServerDb {
    @Override
    public final Server createOrUpdate(String name, String host, String clientId, final String clientSecret) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(host, "host");
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(clientSecret, "clientSecret");
        return (Server)this.runInCoreTransaction(new CreateOrUpdateServerAction(name, host, clientId, clientSecret));
    }

    @Override
    public final Server getServer(String serverId) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        // May return null when no server has this id.
        return (Server)this.runInCoreTransaction(new GetServerAction(serverId));
    }

    @Override
    public final List<Server> getServerList() {
        return (List)this.runInCoreTransaction((Function1)GetServerListAction.INSTANCE);
    }

    public RoomServerDb(RoomDatabaseProvider provider) {
        super(provider);
        // The null check runs after super(provider) because the superclass constructor call must
        // come first.
        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }
}
