/*
 * Spinner that reports extra events: it tells an OnSpinnerEventListener when it is clicked open
 * and when its window regains focus afterwards, and it calls its own item-selected listener from
 * setSelection. A click sets a pending flag that the next focus gain consumes, so the focus event
 * fires once per click.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SelectionAwareSpinner extends AppCompatSpinner {
    private SelectionAwareSpinner.OnSpinnerEventListener listener;
    private AdapterView.OnItemSelectedListener selectionListener;
    private boolean clickPending;

    public final void setListener$app_betaRelease(AdapterView.OnItemSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setMListener$app_betaRelease(SelectionAwareSpinner.OnSpinnerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setSelection(int position) {
        super.setSelection(position);
        // After the base call the positions normally match, so the listener is called even when
        // the position was already selected, with null parent and view and an id of 0.
        if (position == this.getSelectedItemPosition()) {
            AdapterView.OnItemSelectedListener listener = this.selectionListener;
            if (listener != null) {
                listener.onItemSelected(null, null, position, 0L);
            }
        }

    }

    @Override
    public final void setOnItemSelectedListener(AdapterView.OnItemSelectedListener selectionListener) {
        // The listener is kept here and not handed to the base class, so within this class it is
        // only called from setSelection.
        this.selectionListener = selectionListener;
    }

    @Override
    public final boolean performClick() {
        this.clickPending = true;
        SelectionAwareSpinner.OnSpinnerEventListener eventListener = this.listener;
        if (eventListener != null) {
            eventListener.onSpinnerOpened((AppCompatSpinner)this);
        }

        return super.performClick();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        if (this.clickPending && hasWindowFocus) {
            this.clickPending = false;
            SelectionAwareSpinner.OnSpinnerEventListener eventListener = this.listener;
            if (eventListener != null) {
                eventListener.onSpinnerFocused((AppCompatSpinner)this);
            }
        }

    }

    private SelectionAwareSpinner(Context context, byte unused) {
        this(context, (AttributeSet)null);


    }


    public SelectionAwareSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    /**
     * Delegates through the private constructor to the two-argument one with null attributes.
     */
    public SelectionAwareSpinner(Context context) {
        this(context, (byte)0);

    }


    public interface OnSpinnerEventListener {
        void onSpinnerOpened(AppCompatSpinner spinner);

        void onSpinnerFocused(AppCompatSpinner spinner);
    }
}
