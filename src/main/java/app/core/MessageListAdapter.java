/*
 * List adapter that shows each SecureStore's message text in one row and makes links in that text
 * tappable. Rows are recycled, and a ViewHolder kept in each view's tag avoids repeated lookups.
 */
package app.core;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ca.teldelor.MobileGBRS.R;

public final class MessageListAdapter extends BaseAdapter
{
    private List<SecureStore> items;
    private LayoutInflater inflater;
    
    public MessageListAdapter(final Context context, final List<SecureStore> items) {
        this.items = items;
        // "layout_inflater" is the platform's layout inflater service key.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }
    
    @Override
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    @Override
    public final long getItemId(final int n) {
        // The id is the index of the first equal element, so duplicates share an id. For a list
        // [a, b, a], position 2 gives 0.
        return this.items.indexOf(this.getItem(n));
    }
    
    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated with no parent and given a holder; a recycled row reuses the
        // holder from its tag.
        if (inflate == null) {
            inflate = this.inflater.inflate(2131493058, (ViewGroup)null);
            viewHolder = new ViewHolder();
            viewHolder.messageView = (TextView)inflate.findViewById(R.id.tvMessage);
            inflate.setTag((Object)viewHolder);
        }
        else {
            viewHolder = (ViewHolder)inflate.getTag();
        }
        final SecureStore secureStore = (SecureStore)this.getItem(n);
        viewHolder.messageView.setText((CharSequence)secureStore.message);
        // Without a movement method, links in the message would not respond to taps.
        viewHolder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Fires an accessibility event on the row each time it is bound.
        inflate.sendAccessibilityEvent(32768);
        // When invoked with an accessibility event, the handler passed here turns off click and
        // long-click on the view it receives.
        DropdownHelper.setDelegate(inflate, new OnItemClickListener() {
            @Override
            public final void onAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
                view.setClickable(false);
                view.setLongClickable(false);
            }
        });
        return inflate;
    }
    
    final class ViewHolder
    {
        TextView messageView;
    }
}
