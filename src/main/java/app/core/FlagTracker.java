package app.core;

import app.core.u19au3b9;
import app.core.u1c3u4cf;
import app.core.u279u1c3;
import app.core.u406u4c0;

/**
 * Per holder, stores bits: 1 from markHandled, 2 from setPreFallback, 4 from setPreAction, 8 from
 * setPostAction.
 */
final class FlagTracker {
    final u279u1c3<u19au3b9.AUX, FlagEntry> flagsByHolder = new u279u1c3<>();
    final u1c3u4cf<u19au3b9.AUX> holderList = new u1c3u4cf<>();

    interface FlagVisitor {
        void onPostOnly(u19au3b9.AUX viewHolder, u19au3b9.aux.u269 preInfo, u19au3b9.aux.u269 postInfo);

        void onPreAndPost(u19au3b9.AUX viewHolder, u19au3b9.aux.u269 preInfo, u19au3b9.aux.u269 postInfo);

        void onPreOnly(u19au3b9.AUX viewHolder, u19au3b9.aux.u269 preInfo, u19au3b9.aux.u269 postInfo);

        void onRemoved(u19au3b9.AUX viewHolder);
    }

    static final class FlagEntry {
        private static u406u4c0.if_<FlagEntry> pool = new u406u4c0.If<>(20);
        int flags;
        u19au3b9.aux.u269 postAction;
        u19au3b9.aux.u269 preAction;

        private FlagEntry() {
        }

        static FlagEntry obtain() {
            FlagEntry entry = pool.ॱ();
            // If the pool has nothing to give, a new entry is allocated.
            return entry == null ? new FlagEntry() : entry;
        }

        /**
         * Fields are reset so pooled entries carry no stale actions. The caller must not touch the
         * entry after this.
         */
        static void recycle(FlagEntry entry) {
            entry.flags = 0;
            entry.preAction = null;
            entry.postAction = null;
            pool.ˋ(entry);
        }

        static void clearPool() {
            FlagEntry entry;
            // Drains the pool until it returns null.
            do {
                entry = pool.ॱ();
            } while (entry != null);
        }
    }

    final void setPreAction(u19au3b9.AUX vh, u19au3b9.aux.u269 info) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.preAction = info;
        record.flags |= 4;
    }

    /**
     * Returns null when there is no record or none of the requested bits are set; the PRE/POST
     * check comes after that. Only 4 or 8 are accepted, and the bits are cleared before that
     * check.
     */
    final u19au3b9.aux.u269 consumeFlags(u19au3b9.AUX vh, int flags) {
        u279u1c3<u19au3b9.AUX, FlagEntry> identityMap = this.flagsByHolder;
        int index = vh == null ? identityMap.ˎ() : identityMap.ˎ(vh, vh.hashCode());
        if (index < 0) {
            return null;
        }
        // keys and values are interleaved in the backing array
        FlagEntry record = (FlagEntry) this.flagsByHolder.ˋ[(index << 1) + 1];
        if (record == null || (record.flags & flags) == 0) {
            return null;
        }
        record.flags &= ~flags;
        u19au3b9.aux.u269 info = null;
        if (flags == 4) {
            info = record.preAction;
        } else if (flags == 8) {
            info = record.postAction;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // The entry is dropped and recycled once neither 4 nor 8 remains. Bits 1 and 2 alone do
        // not keep it.
        if ((record.flags & 12) == 0) {
            this.flagsByHolder.ˊ(index);
            FlagEntry.recycle(record);
        }
        return info;
    }

    final void setPreFallback(u19au3b9.AUX vh, u19au3b9.aux.u269 info) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.flags |= 2;
        // Shares the preAction slot with setPreAction, so the later call wins.
        record.preAction = info;
    }

    final void setPostAction(u19au3b9.AUX vh, u19au3b9.aux.u269 info) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.postAction = info;
        record.flags |= 8;
    }

    final void markHandled(u19au3b9.AUX vh) {
        FlagEntry record = this.flagsByHolder.get(vh);
        if (record == null) {
            record = FlagEntry.obtain();
            this.flagsByHolder.put(vh, record);
        }
        record.flags |= 1;
    }

    final void replay(FlagVisitor visitor) {
        // ˊ(index) removes the entry, so walking from the end keeps lower indices valid. Every
        // record is recycled, and the map ends empty.
        for (int index = this.flagsByHolder.size() - 1; index >= 0; index--) {
            u19au3b9.AUX vh = (u19au3b9.AUX) this.flagsByHolder.ˋ[index << 1];
            FlagEntry record = this.flagsByHolder.ˊ(index);
            // Check order matters: 1 with 2, then 1 alone, then 14, then 12, then 4, then 8. A
            // record with only bit 2 gets no callback.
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

    final void remove(u19au3b9.AUX vh) {
        // Pending compaction is applied first, so slot indices match ˏ.
        if (this.holderList.ˊ) {
            this.holderList.ॱ();
        }
        int i = this.holderList.ˏ - 1;
        while (i >= 0) {
            if (this.holderList.ˊ) {
                this.holderList.ॱ();
            }
            Object element = this.holderList.ˎ[i];
            if (vh != element) {
                i--;
                continue;
            }
            // The first match found from the end is replaced with the deleted marker, and
            // compaction is flagged for later.
            if (this.holderList.ˎ[i] != u1c3u4cf.ॱ) {
                this.holderList.ˎ[i] = u1c3u4cf.ॱ;
                this.holderList.ˊ = true;
            }
            break;
        }
        // The map entry is removed and recycled whether or not the holder was in the list.
        FlagEntry entry = this.flagsByHolder.remove(vh);
        if (entry != null) {
            FlagEntry.recycle(entry);
        }
    }
}
