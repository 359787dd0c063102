/*
 * Contract for a selector that reacts to an item adapter's clicks and changes; withAdapter binds
 * it to adapter state.
 */
package app.core;

import android.view.View;

public interface ItemSelector<Item extends AdapterItem>
{
    void onRangeChanged(final int p0, final int p1);
    
    void refresh();
    
    boolean onItemClick(final View p0, final int p1, final Item p2);
    
    void clear();
    
    ItemSelector<Item> withAdapter(final ItemAdapterState<Item> p0);
}
