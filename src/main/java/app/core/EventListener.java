package app.core;

/**
 * Add, change and remove pass an event; onComplete takes none.
 */
public interface EventListener {
    void onAdded(final Event event);
    void onChanged(final Event event);
    void onRemoved(final Event event);
    void onComplete();
}
