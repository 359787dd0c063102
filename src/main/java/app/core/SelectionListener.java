package app.core;

public interface SelectionListener
{
  void onSelected(SelectableItem item, int pos);
}
