/*
 * Serializable abstraction that supplies both a byte output stream and a character writer.
 */
package app.core;

import java.io.OutputStream;
import java.io.Serializable;
import java.io.Writer;

public abstract class WriterStreamHolder implements Serializable
{
    public abstract OutputStream getOutputStream();

    public abstract Writer getWriter();
}
