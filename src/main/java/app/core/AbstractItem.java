/*
 * Base for list items that carry their own identity, selection, enabled and selectable flags, and
 * build their own view holder from getLayoutRes. The setters return the item cast to T so that
 * calls can be chained. Views are tagged with the item in bindView, and equality rests on class
 * plus identifier.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import java.util.List;

public abstract class AbstractItem<T, VH extends RecyclerView.ViewHolder>
  implements DrawerItem<T, VH>, TypedMarker<T>
{
  public boolean selectable = true;
  
  private boolean selected = false;
  
  private boolean animateEnabled = true;
  
  public boolean enabled = true;
  
  /**
   * -1 is the default for an item given no identifier, so under equals every such item of one
   * class equals every other.
   */
  public long identifier = -1L;
  
  @Override
  public final T withIdentifier(long identifier)
  {
    this.identifier = identifier;
    // This unchecked cast holds only when the subclass passes its own type as T.
    return (T) this;
  }
  
  @Override
  public final long getIdentifier()
  {
    return this.identifier;
  }
  
  @Override
  public final boolean isEnabled()
  {
    return this.enabled;
  }
  
  @Override
  public final T withSelected(boolean selected)
  {
    this.selected = selected;
    return (T) this;
  }
  
  @Override
  public final boolean isSelected()
  {
    return this.selected;
  }
  
  @Override
  public final boolean isSelectable()
  {
    return this.selectable;
  }
  
  public final boolean getAnimateEnabled()
  {
    return this.animateEnabled;
  }
  
  @Override
  public final View createView(Context ctx, ViewGroup parent)
  {
    VH viewHolder = createViewHolder(LayoutInflater.from(ctx).inflate(getLayoutRes(), parent, false));
    // Binds once with no payloads so the standalone view shows the item before it is returned.
    // Inflating with attachToRoot false leaves adding it to parent to the caller.
    bindView(viewHolder, Collections.emptyList());
    return viewHolder.itemView;
  }
  
  public abstract VH createViewHolder(View view);
  
  @Override
  public void bindView(VH viewHolder, List<Object> list)
  {
    // The tag lets code that holds only the view get back to the item; an override that skips
    // super loses it.
    viewHolder.itemView.setTag(this);
  }
  
  @Override
  public final VH createViewHolder(ViewGroup parent)
  {
    View vi = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
    VH vh = createViewHolder(vi);
    return vh;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    return identifier == ((AbstractItem)obj).identifier;
  }
  
  @Override
  public int hashCode()
  {
    return Long.valueOf(this.identifier).hashCode();
  }
}
