package app.core;

final class NoOpCompleteListener<ResultT> implements ReviewFlowListener<Void>
{
    /**
     * Shared instance; completing the review flow does nothing.
     */
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener<>();
    
    @Override
    public final void onComplete(final ResultValue<Void> resultValue) {
        Intrinsics.checkNotNullParameter(resultValue, "<anonymous parameter 0>");
    }
}
