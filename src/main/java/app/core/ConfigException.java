package app.core;

/**
 * Configuration failure carrying either a message or a cause.
 */
public final class ConfigException extends BaseException
{
    public ConfigException(final String s) {
        super(s);
    }
    
    public ConfigException(final Throwable t) {
        super(t);
    }
}
