/*
 * Holds a single CompletableTask, created with the holder and exposed as a final field.
 */
package app.core;

public final class TaskHolder<ResultT> {
    public final CompletableTask<ResultT> source = new CompletableTask<>();
}
