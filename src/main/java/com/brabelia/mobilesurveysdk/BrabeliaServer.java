/*
 * Registers survey API servers by region name. Each configure call saves the server's name, host
 * and client credentials through the data layer, makes it the active server for path lookups and
 * keeps it in memory under its name. The five region helpers pass fixed names and hosts and also
 * keep the result in a static field read by the matching getter. The data and core contexts must
 * already be configured, which BrabeliaSDK.Setup.configure does.
 */
package com.brabelia.mobilesurveysdk;

import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.externals.Server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BrabeliaServer {
    public static final BrabeliaServer INSTANCE = new BrabeliaServer();
    private static Server serverUk;
    private static Server serverUs;
    private static Server serverTestlab;
    private static Server serverNordic;
    private static Server serverAustralia;
    /**
     * Insertion-ordered; configuring an existing name again replaces its Server but keeps the
     * name's original position.
     */
    private static Map<String, Server> serverMap = new LinkedHashMap<>();

    private BrabeliaServer() {

    }


    public final void configureUK(final String clientId, final String clientSecret) {
        serverUk = configure("UK", "europe.survey-api.example", clientId, clientSecret);
    }


    public final void configureUS(final String clientId, final String clientSecret) {
        serverUs = configure("US", "america.survey-api.example", clientId, clientSecret);
    }


    public final void configureTestlab(final String clientId, final String clientSecret) {
        serverTestlab = configure("Testlab", "staging.survey-api.example", clientId, clientSecret);
    }


    public final void configureNordic(final String clientId, final String clientSecret) {
        serverNordic = configure("Nordic", "scandinavia.survey-api.example", clientId, clientSecret);
    }


    public final void configureAustralia(final String clientId, final String clientSecret) {
        serverAustralia = configure("Australia", "oceania.survey-api.example", clientId, clientSecret);
    }


    /**
     * The most recent call decides the active server, whichever region it names.
     */
    public final Server configure(final String name, final String host, final String clientId, final String clientSecret) {
        Server dao = DbContext.Companion.requireInstance().getServer().createOrUpdate(name, host, clientId, clientSecret);
        CoreContext coreContext = CoreContext.Companion.getInstance();
        coreContext.getPathService().setActiveServer(dao.getServerId());
        serverMap.put(name, dao);
        return dao;
    }


    /**
     * Returns the live map itself, so later configure calls show up in it.
     */
    public final Map<String, Server> getServers() {
        return serverMap;
    }


    public final Server getServer(final String name) {
        return serverMap.get(name);
    }


    public final Server getUK() {
        return serverUk;
    }


    public final Server getUS() {
        return serverUs;
    }


    public final Server getTESTLAB() {
        return serverTestlab;
    }


    public final Server getNORDIC() {
        return serverNordic;
    }


    public final Server getAUSTRALIA() {
        return serverAustralia;
    }
}
