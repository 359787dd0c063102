/*
 * A SupportSQLiteProgram wrapper lives here, along with several independent nested helpers.
 * Styleable holds a table of attribute ids with one index constant per slot. MainThreadScheduler
 * runs and cancels delayed tasks on the main looper. ForegroundInfo is an immutable value holding
 * a notification id, service type and Notification, with matching equals and hashCode.
 * ComponentHolder keeps three list-related objects together, and ViewCache groups four view
 * collections keyed in different ways.
 */
package app.core;

import android.app.Notification;
import android.database.sqlite.SQLiteProgram;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.core.os.HandlerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.transition.TransitionValues;
import androidx.work.RunnableScheduler;

/**
 * Adapts an SQLiteProgram to SupportSQLiteProgram by forwarding each call unchanged. Indexes are 1-based,
 * as SQLite requires.
 */
public class SqliteStatementWrapper implements SupportSQLiteProgram {
    /**
     * Every bind, clear and close call goes straight to this program, so the wrapper holds no
     * state of its own.
     */
    private final SQLiteProgram program;

    public SqliteStatementWrapper(SQLiteProgram pProgram) {
        this.program = pProgram;
    }

    @Override
    public final void bindNull(int pIndex) {
        program.bindNull(pIndex);
    }

    @Override
    public final void bindLong(int pIndex, long pValue) {
        program.bindLong(pIndex, pValue);
    }

    @Override
    public final void bindDouble(int pIndex, double pValue) {
        program.bindDouble(pIndex, pValue);
    }

    @Override
    public final void bindString(int pIndex, String pValue) {
        // SQLiteProgram rejects a null string, so callers bind a null value through bindNull.
        program.bindString(pIndex, pValue);
    }

    @Override
    public final void bindBlob(int pIndex, byte[] pValue) {
        program.bindBlob(pIndex, pValue);
    }

    @Override
    public final void clearBindings() {
        // After clearing, every parameter acts as NULL until it is bound again.
        program.clearBindings();
    }

    @Override
    public void close() {
        // Closing the wrapper closes the wrapped program, so it can't be used afterwards.
        program.close();
    }

    // Attribute ids and their indexes in the styleable array
    public static final class Styleable {
        public static final int attrIndex2 = 2;
        public static final int attrIndex4 = 4;
        public static final int attrIndex6 = 6;
        public static final int attrIndex8 = 8;
        public static final int attrIndex10 = 10;
        public static final int attrIndex12 = 12;
        /**
         * Thirteen ids, so valid indexes run 0 to 12; each attrIndexN constant equals N and
         * selects the Nth id in this array.
         */
        public static final int[] attributeIds = new int[]{16843071, 16843072, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775};
        public static final int attrIndex1 = 1;
        public static final int attrIndex0 = 0;
        public static final int attrIndex3 = 3;
        public static final int attrIndex7 = 7;
        public static final int attrIndex5 = 5;
        public static final int attrIndex9 = 9;
        public static final int attrIndex11 = 11;
    }

    public static final class MainThreadScheduler implements RunnableScheduler {
        private final Handler handler;

        @Override
        public final void scheduleWithDelay(long pDelayMillis, Runnable pTask) {
            // The task runs on the main thread after at least pDelayMillis milliseconds.
            handler.postDelayed(pTask, pDelayMillis);
        }

        @Override
        public final void cancel(Runnable pTask) {
            // Removes every pending post of this exact Runnable instance; a task that has already
            // started is unaffected.
            handler.removeCallbacks(pTask);
        }

        public MainThreadScheduler() {
            // An asynchronous handler's messages aren't held back by synchronization barriers on
            // the main looper.
            handler = HandlerCompat.createAsync(Looper.getMainLooper());
        }
    }

    public static final class ForegroundInfo {
        public final int mForegroundServiceType;
        public final Notification mNotification;
        public final int mNotificationId;

        public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
            mNotificationId = notificationId;
            mNotification = notification;
            mForegroundServiceType = foregroundServiceType;
        }

        @Override
        public final String toString() {
            return "ForegroundInfo{" + "mNotificationId=" + mNotificationId + ", mForegroundServiceType=" + mForegroundServiceType + ", mNotification=" + mNotification + '}';
        }

        @Override
        public final boolean equals(Object other) {
            // Two infos are equal only when they are the same class with equal id, equal service
            // type and equal notifications, checked in that order.
            if (this == other) {
                return true;
            } else if (other != null && getClass() == other.getClass()) {
                ForegroundInfo info = (ForegroundInfo) other;
                if (mNotificationId != info.mNotificationId) {
                    return false;
                } else if (mForegroundServiceType != info.mForegroundServiceType) {
                    return false;
                } else {
                    return mNotification.equals(info.mNotification);
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Combines the same three fields as equals; for id 1 and type 0 the result is 31 * (31
            // * 1 + 0) + h = 961 + h, where h is the notification's hash.
            int result = mNotificationId;
            result = 31 * result + mForegroundServiceType;
            return 31 * result + mNotification.hashCode();
        }

    }

    /**
     * Keeps a list component, its helper and a RecyclerView together, and the constructor takes
     * them in that order.
     */
    public static final class ComponentHolder {
        private final RecyclerView thirdDependency;
        private final ListComponentHelper secondDependency;
        private final ListComponent firstDependency;

        public ComponentHolder(ListComponent dependency1, ListComponentHelper dependency2, RecyclerView thirdDependency) {
            this.firstDependency = dependency1;
            this.secondDependency = dependency2;
            this.thirdDependency = thirdDependency;
        }
    }

    public static final class ViewCache {
        /**
         * Transition values stored per view instance.
         */
        public final ArrayMap<View, TransitionValues> viewTransitions = new ArrayMap<>();
        /**
         * The final fields fix the collection objects, but their contents stay mutable; views are
         * indexed here by int id, by long key and by string name.
         */
        public final SparseArray<View> viewsById = new SparseArray<>();
        public final LongSparseArray<View> viewList = new LongSparseArray<>();
        public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
    }
}
