package app.core;

import android.os.IBinder;

/**
 * Turns a service binder into the object that talks to it (MessageHelper.INSTANCE).
 */
public interface BinderConverter {
    Object asInterface(IBinder iBinder);
}
