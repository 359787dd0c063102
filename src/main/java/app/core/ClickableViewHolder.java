package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
   public abstract void bind(T item);

   // Subclasses override this to react to clicks on the item view
   @Override
   public void onClick(View view) {
   }

   public ClickableViewHolder(View itemView) {
      super(itemView);
      // Registers the holder itself during construction, so clicks anywhere on the item view reach
      // onClick.
      itemView.setOnClickListener((View.OnClickListener)this);
   }
}
