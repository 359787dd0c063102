/*
 * Callback that receives a new width and height as two ints.
 */
package app.core;

public interface DimensionListener {
    void onSizeChanged(int width, int height);
}
