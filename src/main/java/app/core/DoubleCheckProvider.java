/*
 * Lazily creates a value from a delegate supplier on the first get and returns that same value on
 * later calls. Double-checked locking lets concurrent callers share one instance, and the delegate
 * reference is dropped once the value exists.
 */
package app.core;

public final class DoubleCheckProvider<T> implements ValueSupplier<T>, Provider2<T> {
  // Marks that no value has been created yet.
  private static final Object UNINITIALIZED = new Object();
  
  /**
   * Volatile so that the unlocked read in get sees a fully published value.
   */
  private volatile Object instance = UNINITIALIZED;
  
  private volatile ValueSupplier<T> delegate;
  
  public DoubleCheckProvider(ValueSupplier<T> delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public final T get() {
    Object result = this.instance;
    // The fast path skips the lock once a value exists. The recheck under the lock stops two
    // threads from both calling the delegate.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = this.instance;
        if (result == UNINITIALIZED) {
          result = this.delegate.get();
          Object current = this.instance;
          // A recursive call may already have stored a value; it has to be the same one.
          if (current != UNINITIALIZED) {
            // Scoped values are exempt from the sameness check and are overwritten by the new
            // result.
            boolean scoped = current instanceof Scoped;
            if (!scoped && current != result) {
              String currentText = String.valueOf(current);
              String resultText = String.valueOf(result);
              StringBuilder stringBuilder = new StringBuilder(currentText.length() + 118 + resultText.length());
              stringBuilder.append("Scoped provider was invoked recursively returning different results: ");
              stringBuilder.append(currentText);
              stringBuilder.append(" & ");
              stringBuilder.append(resultText);
              stringBuilder.append(". This is likely due to a circular dependency.");
              throw new IllegalStateException(stringBuilder.toString());
            } 
          } 
          this.instance = result;
          this.delegate = null;
        } 
      }  
    }
    return (T)result;
  }
}
