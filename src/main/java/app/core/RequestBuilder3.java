package app.core;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Abstract methods here may be added later, so the lint warning is suppressed.
 */
@SuppressLint({"AddedAbstractMethod"})
public abstract class RequestBuilder3 {
    public abstract ResultProvider buildWithEntries(List<WorkRequestBuilder> list);

    public abstract OperationResult buildWithServices(List<? extends WorkEntry> list);
}
