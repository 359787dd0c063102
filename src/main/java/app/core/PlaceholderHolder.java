/*
 * BaseHolder subclass that adds no state or behaviour of its own.
 */
package app.core;

class PlaceholderHolder extends BaseHolder {
    public PlaceholderHolder() {}
}
