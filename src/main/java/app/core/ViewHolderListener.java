/*
 * Callback contract over RecyclerView view holders: a boolean canHandle check alongside four void
 * notifications for binding, unbinding, detaching and events.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public interface ViewHolderListener {
  boolean canHandle(RecyclerView.ViewHolder paramViewHolder);
  
  void onBind(RecyclerView.ViewHolder paramViewHolder, int paramInt, List<Object> paramList);
  
  void onDetach(RecyclerView.ViewHolder paramViewHolder);
  
  void onEvent(RecyclerView.ViewHolder paramViewHolder, int paramInt);
  
  void onUnbind(RecyclerView.ViewHolder paramViewHolder, int paramInt);
}
