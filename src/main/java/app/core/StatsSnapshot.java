/*
 * Read-only accessor contract for a set of measurement figures and labels, typed with the New
 * Relic agent's measurement classes.
 */
package app.core;

import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.measurement.ThreadInfo;

public interface StatsSnapshot
{
    long getTotalBytes();
    
    double getAverageRate();
    
    long getPeakValue();
    
    MeasurementType getState();
    
    long getCount();
    
    boolean isActive();
    
    String getLabel();
    
    double getRatio();
    
    String getMessage();
    
    double getDuration();
    
    ThreadInfo getDetails();
}
