/*
 * Contract for finding the item nearest a given x, y position.
 */
package app.core;

public interface ClusterFinder {
    ClusterItem findNearest(float x, float y);
}
