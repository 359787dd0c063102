package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Single selection of an ItemAdapterState: a click selects the clicked item alone, and selection
 * changes by identifier run as queued steps.
 */
public final class ItemUpdater<Item extends AdapterItem> implements ItemSelector<Item> {
    private ItemAdapterState<Item> adapter;

    public final StepProcessor processor = new StepProcessor(this);

    public interface Step {
        void run(ItemUpdater<?> updater);
    }

    /**
     * Deselects every item.
     */
    public static final class ClearStep implements Step {
        @Override
        public void run(ItemUpdater<?> updater) {
            updater.clear();
        }
    }

    /**
     * Selects the item with the identifier, when there is one and it may be selected.
     */
    public static final class SelectStep implements Step {
        private final ItemUpdater<?> updater;
        private final long identifier;

        public SelectStep(ItemUpdater<?> updater, long identifier) {
            this.updater = updater;
            this.identifier = identifier;
        }

        @Override
        public void run(ItemUpdater<?> ignored) {
            updater.select(identifier);
        }
    }

    /**
     * Runs queued steps in order: at once when flushed, else after the delay on the main thread.
     */
    public static final class StepProcessor {
        private final ItemUpdater<?> owner;
        private final Queue<Step> queue = new ArrayDeque<>();
        private Handler handler;
        public final Worker worker = new Worker();

        StepProcessor(ItemUpdater<?> owner) {
            this.owner = owner;
        }

        public void enqueue(Step step, int delayMillis, boolean flush) {
            queue.add(step);
            if (flush) {
                worker.run();
            } else if (delayMillis > 0) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.postDelayed(worker, delayMillis);
            }
        }

        public final class Worker implements Runnable {
            @Override
            public void run() {
                Step step;
                while ((step = queue.poll()) != null) {
                    step.run(owner);
                }
            }

            /**
             * Drops a delayed run; the queued steps wait for the next one.
             */
            public void cancel() {
                if (handler != null) {
                    handler.removeCallbacks(this);
                }
            }
        }
    }

    void select(long identifier) {
        ItemRecord record = adapter.findRecord(identifier);
        if (record == null) {
            return;
        }
        AdapterItem item = (AdapterItem) record.item;
        if (item.isSelectable()) {
            item.withSelected(true);
            adapter.notifyItemChanged((Integer) record.index);
        }
    }

    @Override
    public void onRangeChanged(int position, int count) {
        // Selection is kept on the items themselves: nothing to move.
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemClick(View view, int position, Item item) {
        if (item.isSelectable() && !item.isSelected()) {
            adapter.clearSelection();
            item.withSelected(true);
            adapter.notifyItemChanged(position);
        }
        return false;
    }

    @Override
    public void clear() {
        adapter.clearSelection();
    }

    @Override
    public ItemSelector<Item> withAdapter(ItemAdapterState<Item> adapter) {
        this.adapter = adapter;
        return this;
    }
}
