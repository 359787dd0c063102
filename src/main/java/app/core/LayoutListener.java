/*
 * Forwards every global layout pass to LoginActivity.onLayoutChanged for the activity given at
 * construction.
 */
package app.core;

import android.view.ViewTreeObserver;

  final class LayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final LoginActivity outer;

  public LayoutListener(LoginActivity activity)
  {
    outer = activity;
  }
  
  @Override
  public final void onGlobalLayout()
  {
    LoginActivity.onLayoutChanged(outer);
  }
}
