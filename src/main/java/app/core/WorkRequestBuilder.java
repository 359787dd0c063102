package app.core;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class WorkRequestBuilder extends BaseWorkRequest {
  
  /**
   * Builds a request for the given worker with the default builder settings.
   */
  public static WorkRequestBuilder ofWorker( Class< ? extends ListenableWorker > worker ) {
    return (WorkRequestBuilder)(new Builder( worker )).build();
  }
  
  WorkRequestBuilder( Builder builder ) {
    super( builder.id, builder.workSpec, builder.tags );
  }
  
  public static final class Builder extends BaseWorkRequest.Builder {
    public Builder( Class worker ) {
      super( worker );
      // With an overwriting merger, when several inputs share a key only one value is kept.
      this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
    }
    
    @Override
    final BaseWorkRequest buildInternal() {
      // Foreground work may not also require device idle; that constraint is only checked from API
      // 23.
      if ( this.workSpec.isForeground )
      {
        if ( Build.VERSION.SDK_INT >= 23 && this.workSpec.constraints.requiresDeviceIdle )
        {
          throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
        }
      }
      
      return new WorkRequestBuilder( this );
    }
  }
}
