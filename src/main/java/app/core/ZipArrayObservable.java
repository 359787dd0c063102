/*
 * Zips several observable sources: each source's items are queued in its own inner observer.
 * Whenever every source has a value ready, the zipper combines one from each into a single
 * downstream item. All inners report to one coordinator, whose drain loop runs on whichever thread
 * wins its atomic work counter and decides when to emit, complete or fail. The stream completes
 * once any source finishes with nothing queued, and fails once any finished source holds an error.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;

public final class ZipArrayObservable<T, R> extends Observable<R> {
  private ObservableSource<? extends T>[] sources;

  private Function<? super Object[], ? extends R> zipper;

  /**
   * Chunk size for each inner queue; the linked queue grows past it, so it does not cap buffering.
   */
  private int prefetch;

  public ZipArrayObservable(ObservableSource<? extends T>[] sources, Function<? super Object[], ? extends R> zipper, int prefetch) {
    this.sources = sources;
    this.zipper = zipper;
    this.prefetch = prefetch;
  }

  @Override
  public void subscribeActual(Observer<? super R> callback) {
    ObservableSource[] sources = this.sources;
    int c;
    if (sources == null) {
      Iterator it;
      sources = new Observable[8];
      c = 0;
      // There is no source iterable, so a null array fails here
      for (it = ((Iterable) null).iterator();
          it.hasNext();
          ) {
        ObservableSource s = (ObservableSource) it.next();
        if (c == sources.length) {
          ObservableSource[] b = new ObservableSource[c + (c >> 2)];
          System.arraycopy(sources, 0, b, 0, c);
          sources = b;
        }
        int next = c + 1;
        sources[c] = s;
        c = next;
      }
    } else {
      c = sources.length;
    }
    // With no sources nothing can be paired, so the observer gets onSubscribe and onComplete at
    // once.
    if (c == 0) {
      EmptyDisposable.complete(callback);
      return;
    }
    ZipCoordinator<T, R> coordinator = new ZipCoordinator<>(callback, this.zipper, c);
    int prefetch = this.prefetch;
    ZipInner<T, R>[] inners = coordinator.inners;
    int count = inners.length;
    for (int i = 0; i < count; i++) {
      inners[i] = new ZipInner<T, R>(coordinator, prefetch);
    }
    // The coordinator's integer value is the drain work counter; starting at zero lets the first
    // drain call take the loop.
    coordinator.lazySet(0);
    // Downstream receives the coordinator as its Disposable before any source is subscribed, so it
    // can cancel before items flow.
    coordinator.downstream.onSubscribe(coordinator);
    int i2 = 0;
    // Stops subscribing once cancelled, for example after downstream disposed in onSubscribe or an
    // earlier source errored synchronously.
    for (; i2 < count && !coordinator.cancelled; i2++) {
      sources[i2].subscribe(inners[i2]);
    }
  }

  /**
   * Per-source observer that buffers items and termination and asks the coordinator to drain after
   * each event.
   */
  static final class ZipInner<T, R> implements Observer<T> {

    private ZipCoordinator<T, R> parent;
    /**
     * Single producer, single consumer: onNext is the only producer and the coordinator's drain
     * the only consumer.
     */
    final SpscLinkedArrayQueue<T> queue;
    volatile boolean done;
    Throwable error;
    final AtomicReference<Disposable> upstream =
        new AtomicReference<Disposable>();

    ZipInner(ZipCoordinator<T, R> parent, int prefetch) {
      this.parent = parent;
      this.queue = new SpscLinkedArrayQueue<T>(prefetch);
    }

    @Override
    public void onSubscribe(Disposable d) {
      // setOnce keeps the first Disposable; a later one is disposed instead of replacing it.
      DisposableHelper.setOnce(this.upstream, d);
    }

    @Override
    public void onNext(T t) {
      this.queue.offer(t);
      this.parent.drain();
    }

    @Override
    public void onError(Throwable e) {
      // error is written before the volatile done, so a drain that reads done as true also sees
      // the error.
      this.error = e;
      this.done = true;
      this.parent.drain();
    }

    @Override
    public void onComplete() {
      this.done = true;
      this.parent.drain();
    }
  }

  /**
   * Extends AtomicInteger to serve as the drain work counter: nonzero means a drain is running,
   * and each extra call adds a pass for it.
   */
  static final class ZipCoordinator<T, R> extends AtomicInteger
      implements Disposable {
    final Observer<? super R> downstream;

    final ZipInner<T, R>[] inners;

    private Function<? super Object[], ? extends R> zipper;

    /**
     * Slot i holds the value taken from inner i, or null while still waiting for one.
     */
    private T[] values;

    private boolean delayErrors;

    volatile boolean cancelled;

    ZipCoordinator(Observer<? super R> downstream, Function<? super Object[], ? extends R> zipper, int i) {
      this.downstream = downstream;
      this.zipper = zipper;
      this.inners = new ZipInner[i];
      this.values = (T[]) new Object[i];
      this.delayErrors = false;
    }

    @Override
    public boolean isDisposed() {
      return this.cancelled;
    }

    @Override
    public void dispose() {
      if (!this.cancelled) {
        this.cancelled = true;
        ZipInner<T, R>[] zipInners = this.inners;
        for (ZipInner<T, R> inner : zipInners) {
          DisposableHelper.dispose(inner.upstream);
        }
        // If no drain is active, the queues are cleared here, and the counter stays raised, so
        // later drain calls return immediately. Otherwise the running drain sees cancelled and
        // clears them.
        if (getAndIncrement() == 0) {
          awaitInners();
        }
      }
    }

    /**
     * Sets cancelled first, so the subscribe loop and dispose stop, then empties the queues and
     * disposes the upstreams.
     */
    private void cancelAll() {
      this.cancelled = true;
      awaitInners();
      ZipInner<T, R>[] zipInners = this.inners;
      for (ZipInner<T, R> inner : zipInners) {
        DisposableHelper.dispose(inner.upstream);
      }
    }

    private void awaitInners() {
      ZipInner<T, R>[] zipInners = this.inners;
      for (ZipInner<T, R> zipInner : zipInners) {
        int i;
        SpscLinkedArrayQueue<T> queue = zipInner.queue;
        do {
          // Polls until the queue yields null and isEmpty agrees, dropping references to buffered
          // items.
          while (queue.poll() != null) {
            ;
          }
          if (!queue.isEmpty()) {
            i = 0;
          } else {
            i = 1;
          }
        } while (i == 0);
      }
    }

    /**
     * Only the caller whose increment finds zero runs the loop; concurrent callers just raise the
     * counter so the owner repeats.
     */
    public void drain() {
      if (getAndIncrement() != 0) {
        return;
      }
      ZipInner<T, R>[] zipInners = this.inners;
      Observer<? super R> downstream = this.downstream;
      T[] values = this.values;
      int missed = 1;
      while (true) {
        int emptyCount = 0;
        for (int i = 0; true; i++) {
          if (i == zipInners.length) {
            break;
          }
          if (values[i] == null) {
            ZipInner<T, R> zipInner = zipInners[i];
            // done is read before polling: if it was already true and the poll returns null, the
            // source can produce no more.
            boolean d = zipInner.done;
            Object v = zipInner.queue.poll();
            boolean empty = v == null;
            boolean terminated = false;
            if (cancelled) {
              cancelAll();
              terminated = true;
            } else if (d) {
              Throwable e = zipInner.error;
              if (e != null) {
                cancelAll();
                downstream.onError(e);
                terminated = true;
              } else if (empty) {
                cancelAll();
                downstream.onComplete();
                terminated = true;
              }
            }
            if (terminated) {
              return;
            }
            if (!empty) {
              values[i] = (T) v;
            } else {
              emptyCount++;
            }
          } else if (zipInners[i].done) {
            Throwable e2 = zipInners[i].error;
            if (e2 != null) {
              cancelAll();
              downstream.onError(e2);
              return;
            }
          }
        }
        // No empty slots means a full tuple. For example, if A queued 1 and B queued x, the zipper
        // gets [1, x], the slots are cleared and the loop scans for the next tuple.
        if (emptyCount == 0) {
          R r;
          try {
            // The zipper gets a copy, so clearing the slots afterwards cannot change an array it
            // kept; a null result becomes an error.
            r = ObjectHelper.requireNonNull(zipper.apply(values.clone()),
                "The zipper returned a null value");
          } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            cancelAll();
            downstream.onError(ex);
            return;
          }
          downstream.onNext(r);
          Arrays.fill(values, null);
          continue;
        }
        // Subtracts the passes handled; a nonzero result means drain was called again meanwhile,
        // so the loop rescans.
        missed = addAndGet(-missed);
        if (missed == 0) {
          return;
        }
      }
    }
  }
}
