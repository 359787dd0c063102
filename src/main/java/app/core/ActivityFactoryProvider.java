/*
 * A zero-argument function that, when invoked, returns the default ViewModel factory of the
 * activity hosting the stored fragment. requireActivity throws if the fragment is not attached at
 * the time of the call.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider extends Lambda implements Function0 {
  private Fragment activity;
  
  @Override
  public final Object invoke() {
    FragmentActivity hostActivity = this.activity.requireActivity();
    ViewModelProvider.Factory factory = hostActivity.getDefaultViewModelProviderFactory();
    return factory;
  }
  
  public ActivityFactoryProvider(Fragment activity) {
    // Lambda takes the function's arity, which is zero here to match Function0.
    super(0);
    this.activity = activity;
  }
}
