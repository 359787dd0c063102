package app.core;

import java.util.EventObject;

/**
 * Carries no data beyond the object the change was raised on.
 */
public final class ChangeEvent extends EventObject {

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public ChangeEvent(Object source) {
        super(source);
    }
}
