/*
 * Android binder callback interface delivering a response callback, either with a Bundle or alone.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface IBundleCallback extends IInterface
{
    void onBundleResponse(final Bundle p0, final IResponseCallback p1);
    
    void onResponse(final IResponseCallback p0);
}
