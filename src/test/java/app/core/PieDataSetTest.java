/*
 * Builds PieDataSet from ParcelableFloat entries whose scale field carries each slice's value. It
 * checks the entry count, the value range, lookup by index and by entry, and the label. A second
 * test replaces the color list and checks that colors repeat over three slices.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PieDataSetTest {
    /**
     * Only scale is set; the range checks below show the data set takes its values from that
     * field.
     */
    private static ParcelableFloat slice(float value) {
        ParcelableFloat entry = new ParcelableFloat();
        entry.scale = value;
        return entry;
    }

    @Test
    public void rangeAndEntriesComeFromTheValues() {
        List<ParcelableFloat> slices = new ArrayList<>(Arrays.asList(slice(1200f), slice(350.5f), slice(80f)));
        PieDataSet set = new PieDataSet(slices, "Plan");

        assertEquals(3, set.getEntryCount());
        // The range covers all values whatever their order: 80 is the smallest and 1200 the
        // largest of 1200, 350.5 and 80.
        assertEquals(80f, set.getYMin(), 0f);
        assertEquals(1200f, set.getYMax(), 0f);
        // assertSame shows the set hands back the caller's entry objects, not copies.
        assertSame(slices.get(1), set.getTaggedValue(1));
        assertEquals(1, set.indexOf(slices.get(1)));
        assertEquals("Plan", set.getLabel());
    }

    @Test
    public void colorsRepeatOverTheSlices() {
        PieDataSet set = new PieDataSet(new ArrayList<>(Arrays.asList(slice(1f), slice(2f), slice(3f))), "Plan");
        // Clearing first removes the colors the constructor set, so only the two test colors
        // remain.
        set.colors.clear();
        set.colors.addAll(Arrays.asList(0xFF0000FF, 0xFF00FF00));

        assertEquals(0xFF0000FF, set.getColor(0));
        assertEquals(0xFF00FF00, set.getColor(1));
        // With two colors, slice 2 gets 2 % 2 = 0, the first color again.
        assertEquals(0xFF0000FF, set.getColor(2));
    }
}
