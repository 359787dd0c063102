/*
 * Builds SelectionAwareSpinner on an AppCompat-themed context with three string items and attaches
 * a listener that records positions. It then selects the same position twice and checks both
 * selections were reported.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Choosing the item already shown is still reported to the selection listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionAwareSpinnerTest {

    @Test
    public void selectingTheCurrentItemAgainIsReported() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        SelectionAwareSpinner spinner = new SelectionAwareSpinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[]{"1 month", "3 months", "6 months"}));
        final List<Integer> reported = new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                reported.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first call changes the selection from 0 to 1; the second picks the position already
        // shown, which a stock Spinner does not report to its listener.
        spinner.setSelection(1);
        spinner.setSelection(1);
        // Two reports show the repeated pick was passed on, and the second one carries the same
        // position, 1.
        assertEquals(2, reported.size());
        assertEquals(Integer.valueOf(1), reported.get(1));
    }
}
