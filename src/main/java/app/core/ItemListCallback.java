/*
 * Callback that receives lists of string items as they are selected or deselected.
 */
package app.core;

import java.util.List;

public interface ItemListCallback {
  void onItemsSelected(List<String> selected);

  void onItemsDeselected(List<String> selected);
}
