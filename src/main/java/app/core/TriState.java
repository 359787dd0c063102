package app.core;

import java.io.Serializable;

/**
 * Instances that carry only a boolean are meant to be the shared constants; of() and readResolve()
 * both map such values back to them.
 */
public final class TriState implements Serializable {
    public static final TriState TRUE_VALUE = new TriState(Boolean.TRUE, null, null, null);
    public static final TriState FALSE_VALUE = new TriState(Boolean.FALSE, null, null, null);
    public static final TriState NULL_VALUE = new TriState(null, null, null, null);

    public Boolean bool;

    private String text;

    public Integer number;

    // an empty label is stored as null
    public String label;

    public TriState(Boolean bool, String text, Integer number, String label) {
        this.bool = bool;
        this.text = text;
        this.number = number;
        this.label = (label == null || label.isEmpty()) ? null : label;
    }

    public static TriState of(boolean bool, String text, Integer number, String label) {
        // A shared constant is returned only when text and number are null and label is null or
        // empty, since an empty label is stored as null.
        if (text == null && number == null && (label == null || label.isEmpty())) {
            if (bool) {
                return TRUE_VALUE;
            } else {
                return FALSE_VALUE;
            }
        }

        return new TriState(bool, text, number, label);
    }

    /**
     * Deserialization swaps a copy holding only a boolean, or nothing, for the matching constant.
     */
    protected final Object readResolve() {
        if (text != null || number != null || label != null) {
            return this;
        } else {
            if (bool == null) {
                return NULL_VALUE;
            }

            if (bool) {
                return TRUE_VALUE;
            } else {
                return FALSE_VALUE;
            }
        }
    }
}
