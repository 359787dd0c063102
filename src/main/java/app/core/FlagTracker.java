/*
 * Keeps one animation record per ViewHolder, holding bit flags plus pre and post ItemHolderInfo
 * values. The records live in a SimpleArrayMap and are drawn from a shared FlagEntry pool. The set
 * and mark methods add bits, consumeFlags takes a PRE (4) or POST (8) value back out, replay
 * visits and empties every record, and remove drops a holder from both holderList and the map. A
 * record goes back to the pool once it leaves the map, so it must not be held after that.
 */
package app.core;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

final class FlagTracker {
    final SimpleArrayMap<RecyclerView.ViewHolder, FlagEntry> flagsByHolder = new SimpleArrayMap<>();
    final LongSparseArray<RecyclerView.ViewHolder> holderList = new LongSparseArray<>();

    interface FlagVisitor {
        void onPostOnly(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onPreAndPost(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onPreOnly(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onRemoved(RecyclerView.ViewHolder viewHolder);
    }

    static final class FlagEntry {
        /**
         * The pool is static, so all trackers share it, and it keeps at most 20 released entries.
         * SimplePool throws IllegalStateException if the same entry is released twice.
         */
        private static Pools.Pool<FlagEntry> pool = new Pools.SimplePool<>(20);
        int flags;
        RecyclerView.ItemAnimator.ItemHolderInfo postAction;
        RecyclerView.ItemAnimator.ItemHolderInfo preAction;

        private FlagEntry() {
        }

        static FlagEntry obtain() {
            FlagEntry entry = pool.acquire();
            return entry == null ? new FlagEntry() : entry;
        }

        /**
         * The fields are reset before release so that a later obtain never sees stale flags or
         * infos.
         */
        static void recycle(FlagEntry entry) {
            entry.flags = 0;
            entry.preAction = null;
            entry.postAction = null;
            pool.release(entry);
        }

        /**
         * Empties the pool by acquiring entries until none are left; the acquired entries are
         * simply dropped.
         */
        static void clearPool() {
            FlagEntry entry;
            do {
                entry = pool.acquire();
            } while (entry != null);
        }
    }

    /**
     * Creates a record on first use, sets bit 4, and overwrites any earlier preAction, including
     * one stored by setPreFallback.
     */
    final void setPreAction(RecyclerView.ViewHolder vh, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.preAction = info;
        record.flags |= 4;
    }

    /**
     * Returns null when the holder has no record or the record has none of the requested bits.
     * Only 4 and 8 are accepted; any other value that gets past that check throws
     * IllegalArgumentException after the matching bits have already been cleared.
     */
    final RecyclerView.ItemAnimator.ItemHolderInfo consumeFlags(RecyclerView.ViewHolder vh, int flags) {
        SimpleArrayMap<RecyclerView.ViewHolder, FlagEntry> identityMap = this.flagsByHolder;
        int index = identityMap.indexOfKey(vh);
        if (index < 0) {
            return null;
        }
        // keys and values are interleaved in the backing array
        FlagEntry record = this.flagsByHolder.valueAt(index);
        if (record == null || (record.flags & flags) == 0) {
            return null;
        }
        // Example: a record with flags 12 and a consume of 4 leaves flags at 8, returns preAction,
        // and keeps the record. A later consume of 8 leaves 0, so the record is removed and
        // recycled.
        record.flags &= ~flags;
        RecyclerView.ItemAnimator.ItemHolderInfo info = null;
        if (flags == 4) {
            info = record.preAction;
        } else if (flags == 8) {
            info = record.postAction;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // The record goes as soon as neither bit 4 nor bit 8 remains, even if bit 1 or bit 2 is
        // still set. For example, flags 6 with a consume of 4 leaves 2, and the record is dropped.
        if ((record.flags & 12) == 0) {
            this.flagsByHolder.removeAt(index);
            FlagEntry.recycle(record);
        }
        return info;
    }

    /**
     * Sets bit 2 and writes the same preAction field that setPreAction uses, so whichever of the
     * two runs last wins.
     */
    final void setPreFallback(RecyclerView.ViewHolder vh, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.flags |= 2;
        record.preAction = info;
    }

    final void setPostAction(RecyclerView.ViewHolder vh, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.postAction = info;
        record.flags |= 8;
    }

    /**
     * Sets only bit 1 and stores no info, creating a record if the holder has none.
     */
    final void markHandled(RecyclerView.ViewHolder vh) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.flags |= 1;
    }

    final void replay(FlagVisitor visitor) {
        // removeAt(index) removes the entry, so walking from the end keeps lower indices valid. Every
        // record is recycled, and the map ends empty.
        for (int index = this.flagsByHolder.size() - 1; index >= 0; index--) {
            RecyclerView.ViewHolder vh = this.flagsByHolder.keyAt(index);
            FlagEntry record = this.flagsByHolder.removeAt(index);
            // The checks run in this order. Bits 1 and 2 together give onRemoved. Bit 1 alone
            // gives onRemoved when there is no preAction, otherwise onPreAndPost. Bits 14 are
            // checked before 12, so flags 14 give onPostOnly while 12 gives onPreOnly. Flags 4
            // give onPreAndPost with a null post, and flags 8 give onPostOnly. A record with only
            // bit 2 matches no branch and is recycled without a callback.
            if ((record.flags & 3) == 3) {
                visitor.onRemoved(vh);
            } else if ((record.flags & 1) != 0) {
                if (record.preAction == null) {
                    visitor.onRemoved(vh);
                } else {
                    visitor.onPreAndPost(vh, record.preAction, record.postAction);
                }
            } else if ((record.flags & 14) == 14) {
                visitor.onPostOnly(vh, record.preAction, record.postAction);
            } else if ((record.flags & 12) == 12) {
                visitor.onPreOnly(vh, record.preAction, record.postAction);
            } else if ((record.flags & 4) != 0) {
                visitor.onPreAndPost(vh, record.preAction, null);
            } else if ((record.flags & 8) != 0) {
                visitor.onPostOnly(vh, record.preAction, record.postAction);
            }
            FlagEntry.recycle(record);
        }
    }

    /**
     * holderList is searched by reference (!=), not by equals. A holder missing from holderList,
     * the map, or both is skipped without error.
     */
    final void remove(RecyclerView.ViewHolder vh) {
        int i = this.holderList.size() - 1;
        while (i >= 0) {
            Object element = this.holderList.valueAt(i);
            if (vh != element) {
                i--;
                continue;
            }
            // The first match found from the end is removed.
            this.holderList.removeAt(i);
            break;
        }
        // Any record for the holder is recycled here, so a FlagEntry obtained earlier must not be
        // used afterwards.
        FlagEntry entry = this.flagsByHolder.remove(vh);
        if (entry != null) {
            FlagEntry.recycle(entry);
        }
    }
}
