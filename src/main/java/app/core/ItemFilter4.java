/*
 * Android Filter for an ItemBinder that snapshots the binder's items on the first run with a
 * non-empty query. When the query later becomes empty, it hands that snapshot back.
 * performFiltering runs on Filter's worker thread and publishResults runs on the UI thread. They
 * share the cachedItems snapshot across calls. publishResults pushes the chosen list into the
 * binder and its item holder, clearing the host's selectors first.
 */
package app.core;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public final class ItemFilter4<Model, Item extends AdapterItem> extends Filter {

    private ItemBinder<?, Item> owner;
    private List<Item> cachedItems;

    public ItemFilter4(ItemBinder<?, Item> b) {
        super();
        this.owner = b;
    }

    @Override
    public final FilterResults performFiltering(@Nullable CharSequence query) {
        ItemBinder<?,Item> b=owner;
        FilterResults r=new FilterResults();
        List<Item> values;
        // With no snapshot and an empty query, the results keep null values, so publishResults
        // later skips the update entirely.
        if(cachedItems==null&&(query==null||query.length()==0)){
            //no filtering in action
        }else{
            // Every selector on the host is refreshed before the item list is read.
            for(ItemSelector<Item> s:b.host.extensions.values()){
                s.refresh();
            }
            if(cachedItems==null){
                // The snapshot is a copy, so later replacements of the holder's list do not alter
                // it.
                List<Item> items = new ArrayList<>(b.itemHolder.getItems());
                cachedItems=items;
            }
            if(query==null||query.length()==0){
                //restore the original data
                values=cachedItems;
                r.values=values;
                r.count=values.size();
                // Clearing the snapshot means the next non-empty query takes a fresh one. For
                // example, query "a" snapshots 10 items; a later empty query returns those 10 and
                // resets.
                cachedItems=null;
            }else{
                values=new ArrayList<>();

                // For a non-empty query, the results carry the holder's current list object
                // itself, not a copy.
                List<Item> items=b.itemHolder.getItems();
                r.values=items;
                r.count=items.size();
            }
        }
        return r;
    }

    @Override
    protected final void publishResults(@Nullable CharSequence constraint, FilterResults results) {
        if(results.values !=null){
            ItemBinder<?,Item> b=owner;
            List<Item> list= (List<Item>) results.values;
            if(b.filterEnabled){
                (b.filterSource ==null?IdentifiableSource.NONE: b.filterSource).filterItems(list);
            }
            for(ItemSelector<Item> s:b.host.extensions.values()){
                // Selectors are cleared before the new list is installed.
                s.clear();
            }
            b.setItems(list);
            // The host's offset for the binder's base is the position at which the holder replaces
            // its items.
            int resolved = b.host.getOffset(b.base);
            b.itemHolder.replaceItems(list,resolved);
        }
    }
}
