/*
 * Builds an ItemController over a ControllerState bound to a bare AppCompatActivity and adds a
 * named item, a divider and a secondary log-out item. It attaches the controller with a toolbar
 * and forces a layout so the RecyclerView has child views. Taps and updateItem calls reach
 * state.itemClickListener, which records each item's identifier in clicked.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ca.teldelor.MobileGBRS.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawerTest {
    private AppCompatActivity activity;
    private ControllerState state;
    private ItemController drawer;
    private final List<Long> clicked = new ArrayList<>();

    /**
     * Sets the visible name, then the identifier that findItemById and the listener report.
     */
    private static DrawerItem item(long id, String name) {
        PlaceholderDrawerItem item = new PlaceholderDrawerItem();
        item.name = new TextLabel(name);
        return item.withIdentifier(id);
    }

    @Before
    public void buildDrawer() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(new FrameLayout(activity));
        state = new ControllerState(activity);
        // Records identifiers in the order they arrive; the tests compare this list to see which
        // clicks reached the listener.
        state.itemClickListener = (position, drawerItem) -> {
            clicked.add(drawerItem.getIdentifier());
            return false;
        };
        drawer = new ItemController(state);
        drawer.addItem(item(1L, "Group benefits"));
        drawer.addItem(new DividerDrawerItem());
        SecondaryDrawerItem logout = new SecondaryDrawerItem();
        logout.name = new TextLabel("Log out");
        drawer.addItem(logout.withIdentifier(8L));
        drawer.attach(activity, toolbar);
        layout();
    }

    /**
     * A RecyclerView creates child views only after a measure and layout pass. The decor view is
     * therefore sized to 480 by 800 and the main looper is drained before any children are
     * counted.
     */
    private void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerShowsItsItemsInOrder() {
        assertEquals(3, state.recyclerView.getChildCount());
        View first = state.recyclerView.getChildAt(0);
        assertEquals("Group benefits", ((TextView) first.findViewById(R.id.material_drawer_name)).getText().toString());
        // The divider takes a row but is not clickable.
        assertFalse(state.recyclerView.getChildAt(1).isClickable());
        View last = state.recyclerView.getChildAt(2);
        assertEquals("Log out", ((TextView) last.findViewById(R.id.material_drawer_name)).getText().toString());
        assertEquals(8L, drawer.findItemById(8L).getIdentifier());
    }

    @Test
    public void tapSelectsItemAndReachesListener() {
        // Child 2 is the log-out row, identifier 8.
        state.recyclerView.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(8L), clicked);
        assertTrue(drawer.findItemById(8L).isSelected());
        assertFalse(drawer.findItemById(1L).isSelected());
    }

    @Test
    public void updateItemMovesSelectionAndFiresListener() {
        state.recyclerView.getChildAt(2).performClick();
        // Cleared after the first tap so that only the callback from updateItem is counted.
        clicked.clear();

        // Selecting by identifier moves the selection from 8 to 1 and calls the listener as a tap
        // would.
        drawer.updateItem(1L);

        assertEquals(List.of(1L), clicked);
        assertTrue(drawer.findItemById(1L).isSelected());
        assertFalse(drawer.findItemById(8L).isSelected());
    }
}
