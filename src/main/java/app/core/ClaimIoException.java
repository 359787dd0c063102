/*
 * A final checked IOException subtype that carries only a message string.
 */
package app.core;

import java.io.IOException;

public final class ClaimIoException extends IOException {
    public ClaimIoException(String message) {
        super(message);
    }
}
