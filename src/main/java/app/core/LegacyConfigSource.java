/*
 * Abstract source of a Jackson BeanPropertyFilter; its one accessor is deprecated.
 */
package app.core;

import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;

public abstract class LegacyConfigSource {
    @Deprecated
    public abstract BeanPropertyFilter getConfig();
}
