/*
 * Holds a server record in final fields: a name, the host, and the client id and secret. ServerDb
 * returns it from lookups and from createOrUpdate.
 */
package com.brabelia.mobilesurveysdk.database.externals;

public final class Server {
    private final String serverId;
    private final String name;
    private final String host;
    private final String clientId;
    private final String clientSecret;

    public Server(String serverId,
                  String name,
                  String host,
                  String clientId,
                  String clientSecret) {
        this.serverId = serverId;
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * The two credential accessors carry the $mobilesurveysdk_release suffix in their names, so
     * callers must use these exact names.
     */
    public final String getClientId$mobilesurveysdk_release() {
        return clientId;
    }

    public final String getClientSecret$mobilesurveysdk_release() {
        return clientSecret;
    }

    public final String getHost() {
        return host;
    }

    public final String getName() {
        return name;
    }

    public final String getServerId() {
        return serverId;
    }
}
