/*
 * Constructing a pool creates three PoolEntry objects and keeps no reference to any of them.
 */
package app.core;

public final class ComponentPool {
    public ComponentPool() {
        new PoolEntry();
        new PoolEntry();
        new PoolEntry();
    }

}
