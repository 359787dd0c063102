/*
 * Holds one program on a server in final fields: its key, whether it is started, and its published
 * version, as ProgramDb.getPrograms and getProgram return it. The constructor arguments follow the
 * same order as ProgramDb.createOrUpdateProgram.
 */
package com.brabelia.mobilesurveysdk.database.externals;

public final class Program {
    private final String serverId;
    private final String programKey;
    private final boolean started;
    private final long publishedVersion;

    public Program(String serverId,
                   String programKey,
                   boolean started,
                   long publishedVersion) {
        this.serverId = serverId;
        this.programKey = programKey;
        this.started = started;
        this.publishedVersion = publishedVersion;
    }

    public final String getProgramKey() {
        return programKey;
    }

    public final long getPublishedVersion() {
        return publishedVersion;
    }

    public final String getServerId() {
        return serverId;
    }

    public final boolean getStarted() {
        return started;
    }
}
