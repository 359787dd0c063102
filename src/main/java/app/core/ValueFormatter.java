/*
 * Turns a float value into display text.
 */
package app.core;

public interface ValueFormatter {
    String getFormattedValue(float f);
}
