/*
 * A zero-argument function that returns the ViewModelStore of the activity hosting the stored
 * fragment. View models created against it are therefore scoped to that activity, not to the
 * fragment.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
  private Fragment activity;
  
  @Override
  public final Object invoke() {
    FragmentActivity hostActivity = this.activity.requireActivity();
    ViewModelStore store = hostActivity.getViewModelStore();
    return store;
  }
  
  public ActivityStoreProvider(Fragment activity) {
    super(0);
    this.activity = activity;
  }
}
