/*
 * Builds a WorkManager worker by reflection from a class name. The class is loaded as a
 * ListenableWorker subclass, and its (Context, WorkerParameters) constructor is called. If either
 * step throws, the method returns null instead. A worker that reports isUsed is rejected with an
 * IllegalStateException.
 */
package app.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

public abstract class DefaultWorkerFactory {

    static {
        Logger.tagWithPrefix("WorkerFactory");
    }

    public final ListenableWorker createWorker2(Context context, String workerClassName, WorkerParameters workerParameters) {
        Class cls;
        try {
            cls = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable e) {
            Logger.get();
            (new Throwable[1])[0] = e;
            cls = null;
        }
        ListenableWorker listenableWorker;
        if (cls != null) {
            try {
                listenableWorker = (ListenableWorker) cls.getDeclaredConstructor(new Class[]{Context.class, WorkerParameters.class}).newInstance(new Object[]{context, workerParameters});
            } catch (Throwable e) {
                Logger.get();
                (new Throwable[1])[0] = e;
                listenableWorker = null;
            }
        } else {
            listenableWorker = null;
        }
        // A null result is returned as is. Only a non-null worker that has already been invoked is
        // rejected.
        if (listenableWorker == null || !listenableWorker.isUsed()) {
            return listenableWorker;
        }
        throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[]{getClass().getName(), workerClassName}));
    }

    public static DefaultWorkerFactory defaultInstance() {
        // The class is abstract, so an empty anonymous subclass provides the instance.
        return new DefaultWorkerFactory() {};
    }
}
