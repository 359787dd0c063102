/*
 * Checked IOException subtype that carries only a message.
 */
package app.core;

import java.io.IOException;

public final class IoFailureException extends IOException
{
    public IoFailureException(final String s) {
        super(s);
    }
}
