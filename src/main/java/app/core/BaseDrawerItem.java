/*
 * Binds a drawer row's holder to an item: selection and enabled state, a background that tints
 * when selected, name and description text with their colours, an optional icon, and start padding
 * that grows with nesting level. Colours come from theme attributes first, and from color
 * resources when an attribute is missing or resolves to 0. Subclasses call bindView from their own
 * binding. It reads the holder's nameView, descriptionView, icon and view.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import ca.teldelor.MobileGBRS.R;

public abstract class BaseDrawerItem<T, VH extends DrawerItemViewHolder>
  extends ItemBase<T, VH>
{
  /**
   * Optional second line; when it is null or has neither text nor a resource, the description view
   * is hidden.
   */
  public TextLabel description;
  
  /**
   * Optional colour for the description text; colorInt 0 and colorRes -1 both count as unset.
   */
  public ColorHolder colorHolder;
  
  protected final void bindView(DrawerItemViewHolder holder)
  {
    Context ctx = holder.itemView.getContext();

    // The view id follows the item's hashCode, so two items with equal hashes get the same id.
    holder.itemView.setId(hashCode());

    holder.itemView.setSelected(isSelected());

    holder.itemView.setEnabled(this.enabled);

    // Theme attribute first, default resource color as fallback
    TypedValue selectedValue = new TypedValue();
    int selected_color;
    if (ctx.getTheme().resolveAttribute(2130969075, selectedValue, true)) {
      selected_color = selectedValue.data;
    } else {
      selected_color = 0;
    }
    // A resolved value of 0 also counts as unset, so an attribute set to fully transparent still
    // falls back to the resource colour.
    if (selected_color == 0) {
      selected_color = ResourcesCompat.getColor(ctx.getResources(), R.color.material_drawer_selected, ctx.getTheme());
    }
    int default_color = getSecondaryTextColor(ctx);
    TypedValue selectedTextValue = new TypedValue();
    int selected_text_color;
    if (ctx.getTheme().resolveAttribute(2130969076, selectedTextValue, true)) {
      selected_text_color = selectedTextValue.data;
    } else {
      selected_text_color = 0;
    }
    // Built from the secondary text colour and the selected text colour, which is the theme value
    // or the resource when that is 0.
    ColorStateList selectedAndNormalTextColor = createColorStateList(default_color,
            selected_text_color == 0
            ? ResourcesCompat.getColor(ctx.getResources(), R.color.material_drawer_selected_text, ctx.getTheme())
            : selected_text_color);

    // Icon colors are resolved here but not applied
    if (this.enabled) {
      TypedValue iconValue = new TypedValue();
      if ((ctx.getTheme().resolveAttribute(2130969072, iconValue, true) ? iconValue.data : 0) == 0) {
        ResourcesCompat.getColor(ctx.getResources(), R.color.material_drawer_primary_icon, ctx.getTheme());
      }
    } else {
      TypedValue iconValue = new TypedValue();
      if ((ctx.getTheme().resolveAttribute(2130969070, iconValue, true) ? iconValue.data : 0) == 0) {
        ResourcesCompat.getColor(ctx.getResources(), R.color.material_drawer_hint_icon, ctx.getTheme());
      }
    }
    TypedValue selectedIconValue = new TypedValue();
    if ((ctx.getTheme().resolveAttribute(2130969076, selectedIconValue, true) ? selectedIconValue.data : 0) == 0) {
      ResourcesCompat.getColor(ctx.getResources(), R.color.material_drawer_selected_text, ctx.getTheme());
    }

    View backgroundView = holder.view;
    boolean animate = getAnimateEnabled();
    StateListDrawable background = new StateListDrawable();
    ColorDrawable selectedDrawable = new ColorDrawable(selected_color);
    // The selected state goes in before the empty default state. A StateListDrawable picks the
    // first matching entry and an empty state set matches everything, so in the reverse order the
    // selected colour would never show.
    background.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
    int[] defaultState = new int[0];
    TypedValue selectableValue = new TypedValue();
    ctx.getTheme().resolveAttribute(R.attr.selectableItemBackground, selectableValue, true);
    background.addState(defaultState, ContextCompat.getDrawable(ctx, selectableValue.resourceId));
    // With animation on, switching between the two backgrounds fades over the platform's short
    // animation time instead of jumping.
    if (animate) {
      int duration = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
      background.setEnterFadeDuration(duration);
      background.setExitFadeDuration(duration);
    }
    ViewCompat.setBackground(backgroundView, background);

    TextLabel nameLabel = this.name;
    TextView nameView = holder.nameView;
    if (nameLabel != null && nameView != null) {
      // Literal text wins over a resource id, and -1 marks no resource. With neither, the name is
      // cleared so a reused view keeps no old text.
      if (nameLabel.text != null) {
        nameView.setText(nameLabel.text);
      } else if (nameLabel.textRes != -1) {
        nameView.setText(nameLabel.textRes);
      } else {
        nameView.setText("");
      }
    }
    TextLabel descriptionLabel = this.description;
    TextView descriptionView = holder.descriptionView;
    if (descriptionLabel != null && descriptionView != null) {
      if (descriptionLabel.text != null) {
        descriptionView.setText(descriptionLabel.text);
        descriptionView.setVisibility(View.VISIBLE);
      } else if (descriptionLabel.textRes != -1) {
        descriptionView.setText(descriptionLabel.textRes);
        descriptionView.setVisibility(View.VISIBLE);
      } else {
        // Hidden rather than blanked, so the row collapses to the name alone.
        descriptionView.setVisibility(View.GONE);
      }
    } else if (descriptionView != null) {
      descriptionView.setVisibility(View.GONE);
    }

    holder.nameView.setTextColor(selectedAndNormalTextColor);

    if ((this.colorHolder != null) && (holder.descriptionView != null))
    {
      // Priority is an explicit colour int, then a colour resource, then the same selected/normal
      // list used for the name.
      if (colorHolder.colorInt != 0) {
        holder.descriptionView.setTextColor(colorHolder.colorInt);
      } else if (colorHolder.colorRes != -1) {
        holder.descriptionView.setTextColor(ContextCompat.getColor(holder.descriptionView.getContext(), colorHolder.colorRes));
      } else if (selectedAndNormalTextColor != null) {
        holder.descriptionView.setTextColor(selectedAndNormalTextColor);
      }
    }
    else if (holder.descriptionView != null) {
      holder.descriptionView.setTextColor(selectedAndNormalTextColor);
    }

    IconHolder icon = getIcon();
    Drawable fallbackIcon = null;
    Drawable iconDrawable;
    // An icon holder whose iconRes is -1 counts as no icon.
    if (icon == null || icon.iconRes == -1) {
      iconDrawable = null;
    } else {
      iconDrawable = AppCompatResources.getDrawable(ctx, icon.iconRes);
    }
    if (iconDrawable != null) {
      ImageView iconView = holder.icon;
      iconView.setImageDrawable(iconDrawable);
      iconView.setVisibility(View.VISIBLE);
    } else {
      // The fallback repeats the lookup with the icon view's own context. If that also yields
      // nothing, or there is no icon holder, the icon view is hidden.
      IconHolder fallbackHolder = getIcon();
      ImageView iconView = holder.icon;
      if (fallbackHolder != null && iconView != null) {
        Context iconContext = iconView.getContext();
        if (fallbackHolder.iconRes != -1) {
          fallbackIcon = AppCompatResources.getDrawable(iconContext, fallbackHolder.iconRes);
        }
        if (fallbackIcon != null) {
          iconView.setImageDrawable(fallbackIcon);
          iconView.setVisibility(View.VISIBLE);
        } else {
          iconView.setVisibility(View.GONE);
        }
      } else if (iconView != null) {
        iconView.setVisibility(View.GONE);
      }
    }

    View paddedView = holder.view;
    int level = this.level;
    // Start padding is level times this dimension and end padding is one dimension. For example,
    // level 2 with a 16px dimension gives 32px start and 16px end, and level 0 gives no indent.
    int offset = paddedView.getContext().getResources().getDimensionPixelSize(2131165457);
    // setPaddingRelative exists from API 17 on and flips the start side in right-to-left layouts;
    // older devices get plain left/right padding.
    if (Build.VERSION.SDK_INT >= 17) {
      paddedView.setPaddingRelative(level * offset, 0, offset, 0);
      return;
    }
    paddedView.setPadding(level * offset, 0, offset, 0);
  }
}
