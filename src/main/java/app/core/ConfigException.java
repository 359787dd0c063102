/*
 * Unchecked Gson parse exception that carries either a message or a wrapped cause.
 */
package app.core;

import com.google.gson.JsonParseException;

public final class ConfigException extends JsonParseException
{
    public ConfigException(final String s) {
        super(s);
    }
    
    public ConfigException(final Throwable t) {
        super(t);
    }
}
