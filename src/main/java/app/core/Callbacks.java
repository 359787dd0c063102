package app.core;

public final class Callbacks
{
    public interface Callback
    {
        /**
         * Action with no arguments and no result.
         */
        void run();
    }
}
