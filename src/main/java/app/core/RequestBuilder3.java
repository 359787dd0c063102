/*
 * Abstract contract with two builders. One turns a list of WorkRequestBuilder into a
 * WorkContinuation; the other turns work requests into an Operation.
 */
package app.core;

import android.annotation.SuppressLint;

import androidx.work.Operation;
import androidx.work.WorkContinuation;
import androidx.work.WorkRequest;

import java.util.List;

@SuppressLint({"AddedAbstractMethod"})
public abstract class RequestBuilder3 {
    public abstract WorkContinuation buildWithEntries(List<WorkRequestBuilder> list);

    public abstract Operation buildWithServices(List<? extends WorkRequest> list);
}
