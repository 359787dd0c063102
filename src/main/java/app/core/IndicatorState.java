/*
 * Stores a value and notifies listeners when it changes, or on every set in mode 0; reset zeroes
 * it.
 */
package app.core;

public final class IndicatorState extends Transformer.Base {

    public final void setValue(int value)
    {
        if (mode == 0 || this.value != value) {
            this.value = value;
            if (mode == 1) {
                onStart();
            }
            notifyListeners();
        }
    }

    @Override
    public final void reset() {
        super.reset();
        value = 0;
    }


    float value = 0;

}
