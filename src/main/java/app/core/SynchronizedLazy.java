/*
 * Kotlin Lazy that computes its value once while holding a lock on itself. Later reads take no
 * lock because the value is published through a volatile field. Serialization replaces the object
 * with a ValueHolder of the computed value.
 */
package app.core;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The value holds the UNINITIALIZED_VALUE sentinel until computed, so null is a valid computed value.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
  private Function0<? extends T> initializer;
  /**
   * Declared volatile so a value written inside the lock is seen by the unlocked fast-path read in
   * getValue.
   */
  private volatile Object value;
  private final Object lock;

  private SynchronizedLazy(Function0<? extends T> initializer) {
    Intrinsics.checkParameterIsNotNull(initializer, "initializer");
    this.initializer = initializer;
    this.value = UNINITIALIZED_VALUE.INSTANCE;
    // The lock is this instance, so outside code synchronizing on the object contends with
    // initialization.
    this.lock = this;
  }

  /**
   * The byte argument is ignored; it only selects this public constructor.
   */
  public SynchronizedLazy(Function0 initializer, byte fix) {
    this(initializer);
  }

  // Double-checked initialization guarded by the lock object
  @Override
  public final T getValue() {
    Object current = this.value;
    if (current != UNINITIALIZED_VALUE.INSTANCE) {
      return (T)current;
    } else {
      Object lockObject = this.lock;
      synchronized (lockObject) {
        Object result = this.value;
        if (result == UNINITIALIZED_VALUE.INSTANCE) {
          Function0<? extends T> pending = this.initializer;
          if (pending == null) {
            Intrinsics.throwNpe();
          }
          // If invoke throws, value stays as the sentinel and the initializer is kept, so the next
          // getValue call retries the computation.
          result = (Object)pending.invoke();
          this.value = (Object)result;
          // Drops the initializer once the value is stored, releasing anything it captured. This
          // makes the null check above unreachable in normal use.
          this.initializer = ((Function0)null);
        }
        return (T)result;
      }
    }
  }

  @Override
  public final boolean isInitialized() {
    return value != UNINITIALIZED_VALUE.INSTANCE;
  }

  @Override
  public final String toString() {
    // Checks the sentinel first, so toString never triggers the computation.
    return value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }

  private final Object writeReplace() {
    // Forces computation if it has not yet run, so the serialized form always carries a real
    // value.
    return new ValueHolder(getValue());
  }
}
