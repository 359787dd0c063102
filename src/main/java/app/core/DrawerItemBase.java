package app.core;

import java.util.List;

/**
 * A drawer row bound through BaseDrawerItem: name, description, colors, background, icon and level.
 */
public class DrawerItemBase<T> extends BaseDrawerItem<T, DrawerItemViewHolder> {
    @Override
    public void bindView(DrawerItemViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        bindView(holder);
    }
}
