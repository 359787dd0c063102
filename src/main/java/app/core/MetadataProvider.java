/*
 * Exposes a key, a numeric timestamp and an expiry flag.
 */
package app.core;

@SuppressWarnings("all")
public interface MetadataProvider {

    String getKey();

    long getTimestamp();

    boolean isExpired();
}
