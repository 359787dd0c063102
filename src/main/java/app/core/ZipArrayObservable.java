package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.core.u1c0u56c;
import app.core.u25fu56c;
import app.core.u436;
import app.core.u556;

/**
 * Each output combines one value from every source, in source index order; the stream ends when
 * any source ends with nothing buffered, or errors.
 */
public final class ZipArrayObservable<T, R> extends ObservableResult<R> {
  private u436<? extends T>[] sources;

  private ZipFunction<? super Object[], ? extends R> zipper;

  private int prefetch;

  public ZipArrayObservable(u436<? extends T>[] sources, ZipFunction<? super Object[], ? extends R> zipper, int prefetch) {
    this.sources = sources;
    this.zipper = zipper;
    this.prefetch = prefetch;
  }

  @Override
  public void subscribeActual(ResultCallback2<? super R> callback) {
    u436[] sources = this.sources;
    int c;
    if (sources == null) {
      Iterator it;
      sources = new ObservableResult[8];
      c = 0;
      // There is no source iterable, so a null array fails here
      for (it = ((Iterable) null).iterator();
          it.hasNext();
          ) {
        u436 s = (u436) it.next();
        if (c == sources.length) {
          u436[] b = new u436[c + (c >> 2)];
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
    // With no sources there is nothing to zip, so the callback is finished at once and no
    // coordinator is built.
    if (c == 0) {
      u1c0u56c.ˏ(callback);
      return;
    }
    ZipCoordinator<T, R> coordinator = new ZipCoordinator<>(callback, this.zipper, c);
    int prefetch = this.prefetch;
    ZipInner<T, R>[] inners = coordinator.inners;
    int count = inners.length;
    for (int i = 0; i < count; i++) {
      inners[i] = new ZipInner<T, R>(coordinator, prefetch);
    }
    // The work counter is reset before downstream can see the coordinator.
    coordinator.lazySet(0);
    // Downstream gets the coordinator first, so it can cancel before or during subscription; the
    // loop below then stops subscribing.
    coordinator.downstream.onResult(coordinator);
    int i2 = 0;
    for (; i2 < count && !coordinator.cancelled; i2++) {
      sources[i2].ˏ(inners[i2]);
    }
  }

  static final class ZipInner<T, R> implements ResultCallback2<T> {

    private ZipCoordinator<T, R> parent;
    final SpscQueue<T> queue;
    volatile boolean done;
    Throwable error;
    final AtomicReference<u556> upstream =
        new AtomicReference<u556>();

    ZipInner(ZipCoordinator<T, R> parent, int prefetch) {
      this.parent = parent;
      this.queue = new SpscQueue<T>(prefetch);
    }

    @Override
    public void onResult(u556 d) {
      u25fu56c.ˏ(this.upstream, d);
    }

    @Override
    public void onSuccess(T t) {
      this.queue.offer(t);
      this.parent.drain();
    }

    @Override
    public void onError(Throwable e) {
      // The error is written before the volatile done flag, so a reader that sees done also sees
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
   * The integer value counts pending drain requests; only the caller that raises it from 0 runs
   * the loop, and later callers leave their work to that caller.
   */
  static final class ZipCoordinator<T, R> extends AtomicInteger
      implements u556 {
    final ResultCallback2<? super R> downstream;

    final ZipInner<T, R>[] inners;

    private ZipFunction<? super Object[], ? extends R> zipper;

    private T[] values;

    private boolean delayErrors;

    volatile boolean cancelled;

    ZipCoordinator(ResultCallback2<? super R> downstream, ZipFunction<? super Object[], ? extends R> zipper, int i) {
      this.downstream = downstream;
      this.zipper = zipper;
      this.inners = new ZipInner[i];
      this.values = (T[]) new Object[i];
      this.delayErrors = false;
    }

    @Override
    public void ˊ() {
      if (!this.cancelled) {
        this.cancelled = true;
        ZipInner<T, R>[] zipInners = this.inners;
        for (ZipInner<T, R> inner : zipInners) {
          u25fu56c.ˋ(inner.upstream);
        }
        // If no drain is running, cancel clears the queues itself; a running drain sees cancelled
        // instead.
        if (getAndIncrement() == 0) {
          awaitInners();
        }
      }
    }

    private void cancelAll() {
      awaitInners();
      ZipInner<T, R>[] zipInners = this.inners;
      for (ZipInner<T, R> inner : zipInners) {
        u25fu56c.ˋ(inner.upstream);
      }
    }

    /**
     * Each queue is polled until its producer and consumer indices match, which waits out an offer
     * that is still in progress.
     */
    private void awaitInners() {
      ZipInner<T, R>[] zipInners = this.inners;
      for (ZipInner<T, R> zipInner : zipInners) {
        int i;
        SpscQueue<T> queue = zipInner.queue;
        do {
          while (queue.poll() != null) {
            ;
          }
          if (queue.producerIndex.get() != queue.consumerIndex.get()) {
            i = 0;
          } else {
            i = 1;
          }
        } while (i == 0);
      }
    }

    public void drain() {
      if (getAndIncrement() != 0) {
        return;
      }
      ZipInner<T, R>[] zipInners = this.inners;
      ResultCallback2<? super R> downstream = this.downstream;
      T[] values = this.values;
      int missed = 1;
      while (true) {
        int emptyCount = 0;
        for (int i = 0; true; i++) {
          if (i == zipInners.length) {
            break;
          }
          // A filled slot is not polled again; its source is still checked for an error.
          if (values[i] == null) {
            ZipInner<T, R> zipInner = zipInners[i];
            // done is read before polling, so done with an empty poll means no more values can
            // arrive.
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
        if (emptyCount == 0) {
          R r;
          try {
            // A null from the zipper is turned into an error; the clone lets the zipper keep the
            // array after the slots are cleared.
            r = NullChecks.requireNonNull(zipper.apply(values.clone()),
                "The zipper returned a null value");
          } catch (Throwable ex) {
            ApiClientFactory.throwIfFatal(ex);
            cancelAll();
            downstream.onError(ex);
            return;
          }
          downstream.onSuccess(r);
          Arrays.fill(values, null);
          // Another full row may already be buffered, so the loop runs again without releasing the
          // counter.
          continue;
        }
        // A nonzero remainder means more signals arrived during this pass.
        missed = addAndGet(-missed);
        if (missed == 0) {
          return;
        }
      }
    }
  }
}
