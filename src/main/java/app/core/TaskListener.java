/*
 * Package-private callback that receives a Play Core Task of the given result type.
 */
package app.core;

import com.google.android.play.core.tasks.Task;

interface TaskListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
