/*
 * Lifecycle owner that builds its LifecycleRegistry on the first getLifecycle call and returns
 * that same registry on every later call.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

final class LazyHolderProvider implements LifecycleOwner
{
	
    LazyHolderProvider()
    {
        holder = null;
    }

    @Override
    public final Lifecycle getLifecycle()
    {
        if(holder == null)
            holder = new LifecycleRegistry(this);
        return holder;
    }

    LifecycleRegistry holder;
}
