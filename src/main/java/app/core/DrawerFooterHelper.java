/*
 * Static helpers that build and manage the sticky footer at the bottom of a navigation drawer, all
 * driven by the fields of a ControllerState. addStickyFooter builds a vertical footer from the
 * controller's drawerItems through addItemViews, attaches it to the bottom of the container,
 * places the item list and an optional shadow above it, and pads the list. onFooterItemClick moves
 * the selection from the main item list to the clicked footer view and may notify the item
 * listener and close the drawer. applyLayoutParams sets the drawer's side margins and width.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerFooterHelper {
    private String description;

    DrawerFooterHelper() {}

    /**
     * Handles a click on a sticky footer item
     */
    public static void onFooterItemClick(ControllerState controller, DrawerItem drawerItem, View view, Boolean fireOnClick) {
        int position = 0;
        // only select the view if the item may be selected
        if (!(drawerItem != null && drawerItem instanceof SelectableDrawerItem && !drawerItem.isSelectable())) {
            // The previous footer selection is cleared before this view is marked, and the main
            // list's selection after, which leaves the clicked footer view as the only selected
            // item.
            controller.clearStickyFooterSelection();
            view.setActivated(true);
            view.setSelected(true);
            controller.getItemAdapter().clearSelection();
            if (controller.stickyFooter != null && controller.stickyFooter instanceof LinearLayout) {
                ViewGroup footer = (LinearLayout) controller.stickyFooter;
                for (; position < footer.getChildCount() && footer.getChildAt(position) != view; position++) {}
            }
        }
        // A null fireOnClick means neither notify nor close; true notifies the listener, if set,
        // with position -1 rather than a list position and then closes; false only closes the
        // drawer.
        if (fireOnClick != null) {
            if (fireOnClick && controller.itemClickListener != null) {
                controller.itemClickListener.onItemClick(-1, drawerItem);
            }
            controller.closeDrawer();
        }
    }

    /**
     * Finds the position of the first item whose identifier is 0
     */
    public static int findFirstIndexWithoutId(ControllerState controller) {
        // Returns -1 when no item matches or the adapter is empty; getItem must not return null
        // for any index below the count, or getIdentifier throws.
        for(int i = 0; i < controller.getItemAdapter().getItemCount(); i++) {
            DrawerItem drawerItem = controller.getItemAdapter().getItem(i);
            if(drawerItem.getIdentifier() == 0L){
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the sticky footer to the drawer container
     */
    public static void addStickyFooter(final ControllerState controller, View.OnClickListener onClickListener) {
        Context ctx = controller.container.getContext();

        //we only add a sticky footer if we have got something to show
        if (((controller.drawerItems != null) && (controller.drawerItems.size() > 0))) {
            LinearLayout footerContainer = new LinearLayout(ctx);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            footerContainer.setLayoutParams(layoutParams);
            footerContainer.setOrientation(LinearLayout.VERTICAL);

            // use the theme's background color, or the drawer background color if the theme has none
            TypedValue tv = new TypedValue();
            int color = 0;
            if (ctx.getTheme().resolveAttribute(2130969067, tv, true)) {
                color = tv.data;
            }
            footerContainer.setBackgroundColor(color == 0
                    ? ResourcesCompat.getColor(ctx.getResources(), ca.teldelor.MobileGBRS.R.color.material_drawer_background, ctx.getTheme())
                    : color);

            addItemViews(controller, footerContainer, onClickListener);

            //set the new footer view
            controller.stickyFooter = footerContainer;

        }
        // This runs with either the footer built just above or one the controller already held;
        // with neither, the container and the list are left unchanged.
        if (controller.stickyFooter != null) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            // The footer needs this id before the list and the shadow can be ruled ABOVE it; the
            // recyclerView's layout params must be RelativeLayout.LayoutParams, or the cast below
            // throws ClassCastException.
            controller.stickyFooter.setId(ca.teldelor.MobileGBRS.R.id.material_drawer_sticky_footer);
            controller.container.addView(controller.stickyFooter, layoutParams);

            //align the recyclerView above the sticky footer and set the padding for the recyclerView
            RelativeLayout.LayoutParams rvLayoutParams =
                    (RelativeLayout.LayoutParams) controller.recyclerView.getLayoutParams();
            rvLayoutParams.addRule(RelativeLayout.ABOVE, ca.teldelor.MobileGBRS.R.id.material_drawer_sticky_footer);
            controller.recyclerView.setLayoutParams(rvLayoutParams);
            // The shadow is a plain view with a drawable background, full width and a fixed
            // dimension tall, sitting directly above the footer.
            if (controller.stickyFooterShadowEnabled) {
                controller.stickyFooterShadow = new View(ctx);
                controller.stickyFooterShadow.setBackgroundResource(2131231134);
                int height = ctx.getResources().getDimensionPixelSize(2131165456);
                controller.container.addView(controller.stickyFooterShadow, ViewGroup.LayoutParams.MATCH_PARENT, height);
                RelativeLayout.LayoutParams layoutParamsShadow = (RelativeLayout.LayoutParams) controller.stickyFooterShadow.getLayoutParams();
                layoutParamsShadow.addRule(RelativeLayout.ABOVE, ca.teldelor.MobileGBRS.R.id.material_drawer_sticky_footer);
                controller.stickyFooterShadow.setLayoutParams(layoutParamsShadow);
            }
            // Only the bottom padding changes; the list keeps its other paddings and gets extra
            // bottom space from a dimension resource.
            controller.recyclerView.setPadding(
                    controller.recyclerView.getPaddingLeft(),
                    controller.recyclerView.getPaddingTop(),
                    controller.recyclerView.getPaddingRight(),
                    ctx.getResources().getDimensionPixelSize(2131165455));
        }
    }

    /**
     * Creates a view for every sticky item and adds it to the container
     */
    private static void addItemViews(ControllerState controller, ViewGroup containerView, View.OnClickListener onClickListener) {
        // drawerItems must be non-null here; addStickyFooter calls this only after checking that
        // it is non-empty.
        for (DrawerItem drawerItem : controller.drawerItems) {
            View view = drawerItem.createView(containerView.getContext(), containerView);

            //handle onClick
            view.setTag(drawerItem);
            // Disabled items get no listener, so tapping them does nothing.
            if (drawerItem.isEnabled()) {
                view.setOnClickListener(onClickListener);
            }
            containerView.addView(view);
            int width = view.getContext().getResources().getDimensionPixelSize(2131165457);
            // Each item view gets the same left and right padding from a dimension resource, and
            // no vertical padding.
            view.setPadding(width, 0, width, 0);
        }

        containerView.setPadding(
                0,
                0,
                0,
                0);
    }

    /**
     * Sets the correct LayoutParams
     */
    public static DrawerLayout.LayoutParams applyLayoutParams(ControllerState controller, DrawerLayout.LayoutParams accountHolderLayoutParams) {
        // A null params object is returned as null, untouched.
        if (accountHolderLayoutParams != null) {
            //If we want to place the drawer on the right we have to change the margins
            if (((controller.gravity != null) && ((controller.gravity == Gravity.RIGHT) || (controller.gravity == Gravity.END)))) {
                // Gravity RIGHT or END moves the margin to the left side: the right and end
                // margins become 0 and the left and start margins take a dimension; the relative
                // margins are set only from API 17, where they exist.
                accountHolderLayoutParams.rightMargin = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    accountHolderLayoutParams.setMarginEnd(0);
                }
                accountHolderLayoutParams.leftMargin = controller.context.getResources().getDimensionPixelSize(2131165454);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    accountHolderLayoutParams.setMarginStart(controller.context.getResources().getDimensionPixelSize(2131165454));
                }
            }
            //set the drawer width if we have got a custom width
            if (controller.drawerWidth >= 0) {
                // Any drawerWidth of 0 or more is used as is; a negative value means there is no
                // custom width.
                accountHolderLayoutParams.width = controller.drawerWidth;
            } else {
                Context ctx = controller.context;
                //fall back to the default width on top of a loose calculation - Ensure min width is set
                int measure = ctx.getResources().getDisplayMetrics().widthPixels;
                int barHeight = NavigationBarHelper.getHeight(ctx);
                // A bar height of 0 falls back to subtracting a fixed dimension instead.
                if (barHeight == 0) {
                    measure -= ctx.getResources().getDimensionPixelSize(2131165186);
                } else {
                    measure -= barHeight;
                }
                measure = Math.min(measure,
                        ctx.getResources().getDimensionPixelSize(2131165458));
                accountHolderLayoutParams.width = measure;
            }
        }
        return accountHolderLayoutParams;
    }

    @Override
    public final String toString() {
        // Returns null when the instance was made with the no-argument constructor.
        return description;
    }

    public DrawerFooterHelper(String description) {
        this.description = description;
    }
}
