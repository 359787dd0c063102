/*
 * Abstracts running a Runnable, either through execute or after a delay given in milliseconds.
 */
package app.core;

public interface TaskScheduler {
    void execute(Runnable command);

    void schedule(long delayMs, Runnable command);
}
