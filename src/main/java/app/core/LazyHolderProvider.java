package app.core;

final class LazyHolderProvider implements LifecycleOwner
{
	
    LazyHolderProvider()
    {
        holder = null;
    }

    /**
     * Creates the ActionRunner with this owner on the first call, then returns that same instance
     * on every later call.
     */
    @Override
    public final Actions getHolder()
    {
        if(holder == null)
            holder = new ActionRunner(this);
        return holder;
    }

    ActionRunner holder;
}
