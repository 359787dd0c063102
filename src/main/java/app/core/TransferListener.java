/*
 * Nine void, argument-free callbacks for start, complete, pause, resume, cancel, progress, error,
 * retry and finish events.
 */
package app.core;

public interface TransferListener {
    
    void onStart();
    
    void onComplete();
    
    void onPause();
    
    void onResume();
    
    void onCancel();
    
    void onProgress();
    
    void onError();
    
    void onRetry();
    
    void onFinish();
}
