/*
 * Checked exception that carries only a message.
 */
package app.core;

public final class ServiceException2 extends Exception {
    public ServiceException2(String message) {
        super(message);
    }
}
