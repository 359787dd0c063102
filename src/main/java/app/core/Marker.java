package app.core;

/**
 * Marker is an interface without members.
 */
public interface Marker {
}
