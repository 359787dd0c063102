package app.core;

import com.google.android.play.core.tasks.OnCompleteListener;

/**
 * A completion listener and the lock that guards it: ExpenseTypeAdapter2.DeferredUpdate hands a
 * finished task to the listener while it is set.
 */
public final class DataHolder {
    public final Object lock = new Object();
    public OnCompleteListener taskRunner;
}
