/*
 * Factory whose createBuilder returns a new DefaultBuilder on each call.
 */
package app.core;

public class DefaultFactory extends BuilderFactory {
    @Override
    public final BuilderBase createBuilder() {
        return (BuilderBase) new DefaultBuilder();
    }
}
