package app.core;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater implements RecentClaimDetailTitlesFactoryImpl.ItemLabel
{
    final WorkDatabase database;
    final ExecutorProvider2 workSpec;
    
    static {
        WorkLogger.tagWithPrefix("WorkProgressUpdater");
    }
    
    /**
     * Only stores the database and workSpec; construction does no work.
     */
    public WorkProgressUpdater(final WorkDatabase database, final ExecutorProvider2 workSpec) {
        this.database = database;
        this.workSpec = workSpec;
    }
}
