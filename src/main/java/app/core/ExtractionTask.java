package app.core;

/**
 * One step of an asset pack extraction session: the session it belongs to and the pack it works
 * on.
 */
public class ExtractionTask {
    public final int sessionId;
    public final String packName;

    public ExtractionTask(int sessionId, String packName) {
        this.sessionId = sessionId;
        this.packName = packName;
    }
}
