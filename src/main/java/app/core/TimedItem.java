/*
 * Declares read access to an item's text, timing and status values, plus a reset operation.
 */
package app.core;

public interface TimedItem {

    long getDuration();

    long getTimestamp();

    String getTitle();

    String getSubtitle();

    MeasurementDispatcher getStatus();

    void reset();

    String getId();
}
