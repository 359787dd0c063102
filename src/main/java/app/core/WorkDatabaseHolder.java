/*
 * Holds one WorkDatabase reference in a final field set once by the constructor.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

@SuppressWarnings("all")
public final class WorkDatabaseHolder {

    public final WorkDatabase database;

    public WorkDatabaseHolder(WorkDatabase database) {
        this.database = database;
    }
}
