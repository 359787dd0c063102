package app.core;

import java.util.List;

/**
 * Listener for RecyclerListView view holders; canHandle reports whether an implementation accepts
 * a given holder.
 */
public interface ViewHolderListener {
  boolean canHandle(RecyclerListView.ViewHolder paramViewHolder);
  
  void onBind(RecyclerListView.ViewHolder paramViewHolder, int paramInt, List<Object> paramList);
  
  void onDetach(RecyclerListView.ViewHolder paramViewHolder);
  
  void onEvent(RecyclerListView.ViewHolder paramViewHolder, int paramInt);
  
  void onUnbind(RecyclerListView.ViewHolder paramViewHolder, int paramInt);
}
