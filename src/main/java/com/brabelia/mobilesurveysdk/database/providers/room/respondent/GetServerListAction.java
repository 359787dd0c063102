/*
 * Loads every server row and maps each one to a Server value, returning them in the order the DAO
 * yields them. It has no state, so RoomServerDb.getServerList reuses the single shared INSTANCE
 * instead of creating a new object per call.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ServerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class GetServerListAction
extends Lambda
implements Function1 {
    public static final GetServerListAction INSTANCE;

    public final List<Server> execute(RoomCoreDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Iterable serverModels = database.getServerDao().get();
        // Throws if the DAO returns null rather than an empty iterable; an empty result gives an
        // empty list.
        Intrinsics.checkParameterIsNotNull(serverModels, "$this$collectionSizeOrDefault");
        // Presize from the source when it is a collection, else use a default of 10
        int capacity = serverModels instanceof Collection ? ((Collection)serverModels).size() : 10;
        // For example, three rows from a List give an ArrayList of capacity 3, so adding them
        // never grows the backing array.
        Collection<Server> servers = new ArrayList<Server>(capacity);
        Iterator iterator = serverModels.iterator();
        while (iterator.hasNext()) {
            ServerModel serverModel = (ServerModel)iterator.next();
            String serverId = serverModel.getServerId();
            String name = serverModel.getName();
            String host = serverModel.getHost();
            String clientId = serverModel.getClientId();
            String clientSecret = serverModel.getClientSecret();
            servers.add(new Server(serverId, name, host, clientId, clientSecret));
        }
        // The ArrayList is returned as is, so callers receive a mutable list.
        return (List)servers;
    }

    static {
        INSTANCE = new GetServerListAction();
    }

    GetServerListAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object argument) {
        return this.execute((RoomCoreDatabase)argument);
    }
}
