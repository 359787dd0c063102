/*
 * Stores a WorkManager database and a task executor given at construction. The static block only
 * builds a prefixed log tag and discards it.
 */
package app.core;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater
{
    final WorkDatabase database;
    final TaskExecutor workSpec;
    
    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
    
    public WorkProgressUpdater(final WorkDatabase database, final TaskExecutor workSpec) {
        this.database = database;
        this.workSpec = workSpec;
    }
}
