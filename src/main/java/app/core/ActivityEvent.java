package app.core;

public final class ActivityEvent extends NetworkRequest2 {
    /**
     * Instantiates a new Activity event.
     *
     * @param name       the name
     * @param id         the id
     * @param timestamp1 the timestamp 1
     */
    public ActivityEvent(String name, long id, long timestamp1) {
        super(NetworkRequestContext.Activity);
        // The name and id are assigned only while the request is unlocked. The timestamp is set
        // either way.
        if (!this.locked) {
            this.name = name;
        }
        if (!this.locked) {
            this.id = id;
        }
        this.setTimestamp(timestamp1);
    }
}
