/*
 * Contract for objects that can be started and later stopped.
 */
package app.core;

public interface Startable {
    void start();

    void stop();
}
