/*
 * Contract for a session object: accessors for its name, key, fields, state, payload, info, count,
 * timestamp and flags, plus reset.
 */
package app.core;

public interface Session3 {
    KeyField getKeyField();

    SessionState getState();

    ValueField getValueField();

    String getName();

    int getCount();

    boolean isValid();

    void reset();

    String getKey();

    long getTimestamp();

    boolean isEnabled();

    String getLabel();

    boolean isActive();

    SessionPayload getPayload();

    SessionInfo getInfo();
}
