/*
 * Turns a float value into label text.
 */
package app.core;

public interface LabelFormatter {
	String formatLabel(final float value);
}
