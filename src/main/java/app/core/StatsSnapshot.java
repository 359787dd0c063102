package app.core;

/**
 * Declares getters only; it has no mutators.
 */
public interface StatsSnapshot
{
    long getTotalBytes();
    
    double getAverageRate();
    
    long getPeakValue();
    
    ErrorType getState();
    
    long getCount();
    
    boolean isActive();
    
    String getLabel();
    
    double getRatio();
    
    String getMessage();
    
    double getDuration();
    
    StatsDetails getDetails();
}
