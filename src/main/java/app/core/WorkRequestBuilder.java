/*
 * Defines a WorkRequest subclass with its own Builder, for requests made from a ListenableWorker
 * class. The Builder sets OverwritingInputMerger as the input merger, so when inputs are merged, a
 * later value replaces an earlier one under the same key. ofWorker builds such a request with
 * default settings.
 */
package app.core;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;
import androidx.work.WorkRequest;

public final class WorkRequestBuilder extends WorkRequest {
  
  public static WorkRequestBuilder ofWorker( Class< ? extends ListenableWorker > worker ) {
    // build() on the base builder calls buildInternal, which here always returns this class, so
    // the cast holds.
    return (WorkRequestBuilder)(new Builder( worker )).build();
  }
  
  WorkRequestBuilder( Builder builder ) {
    super( builder.getId$work_runtime_release(), builder.getWorkSpec$work_runtime_release(), builder.getTags$work_runtime_release() );
  }
  
  public static final class Builder extends WorkRequest.Builder<Builder, WorkRequestBuilder> {
    public Builder( Class worker ) {
      super( worker );
      this.getWorkSpec$work_runtime_release().inputMergerClassName = OverwritingInputMerger.class.getName();
    }
    
    @Override
    public final WorkRequestBuilder buildInternal$work_runtime_release() {
      // Expedited work may not also require the device to be idle; the idle check only runs on API
      // level 23 and above.
      if ( this.getWorkSpec$work_runtime_release().expedited )
      {
        if ( Build.VERSION.SDK_INT >= 23 && this.getWorkSpec$work_runtime_release().constraints.requiresDeviceIdle() )
        {
          throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
        }
      }
      
      return new WorkRequestBuilder( this );
    }
    
    @Override
    public final Builder getThisObject$work_runtime_release() {
      // Returns the concrete builder so the base class's chained setters keep this Builder type.
      return this;
    }
  }
}
