package app.core;

/**
 * Receives the Task itself on completion rather than its bare result.
 */
interface TaskListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
