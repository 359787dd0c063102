package app.core;

import java.io.Serializable;

/**
 * The value holds the VoidSingleton sentinel until computed, so null is a valid computed value.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
  private Function0<? extends T> initializer;
  private volatile Object value;
  private final Object lock;

  private SynchronizedLazy(Function0<? extends T> initializer) {
    Intrinsics.checkParameterIsNotNull(initializer, "initializer");
    this.initializer = initializer;
    this.value = VoidSingleton.INSTANCE;
    this.lock = this;
  }

  /**
   * The byte parameter only selects this constructor and is ignored.
   */
  public SynchronizedLazy(Function0 initializer, byte fix) {
    this(initializer);
  }

  // Double-checked initialization guarded by the lock object
  @Override
  public final T getValue() {
    // The volatile read lets later calls skip the lock once the value is set.
    Object current = this.value;
    if (current != VoidSingleton.INSTANCE) {
      return (T)current;
    } else {
      Object lockObject = this.lock;
      synchronized (lockObject) {
        // Rechecked under the lock so the initializer runs at most once. If it throws, the
        // sentinel and initializer stay and the next call retries.
        Object result = this.value;
        if (result == VoidSingleton.INSTANCE) {
          Function0<? extends T> pending = this.initializer;
          if (pending == null) {
            Intrinsics.throwNpe();
          }
          result = (Object)pending.invoke();
          this.value = (Object)result;
          // Dropped after success to release anything the initializer captured.
          this.initializer = ((Function0)null);
        }
        return (T)result;
      }
    }
  }

  @Override
  public final String toString() {
    // Does not force initialization.
    return value != VoidSingleton.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }

  /**
   * Serialization forces initialization and writes only the plain value.
   */
  private final Object writeReplace() {
    return new ValueHolder(getValue());
  }
}
