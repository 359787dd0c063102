/*
 * Storage contract for string-keyed items and records. It offers lookups by name, type, filter and
 * timestamp, per-key status tracking and bulk status updates, and the lint annotation suppresses
 * unknown-nullness warnings on its signatures.
 */
package app.core;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("UnknownNullness")
public interface DataStore {
    int count();
    int countFor(String store);
    List<Record> findEntries(String filter);
    Item find(String key);
    List<String> keys();
    List<Item> list();
    List<Item> getAll();
    List<Item> getSince(long timestamp);
    List<Item> getItemsByType(int type);
    List<String> listNames(String sortField);
    List<Item.Kind> getFilters(String type);
    void put(String key, Record record);
    void insert(Item item);
    void remove(String key);
    int deleteByName(String name);
    int touch(String key, long value);
    void setTimestamp(String key, long value);
    TaskInfo.Status getStatus(String key);
    List<Item> getPending();
    /**
     * keys is varargs, so a call with no keys passes an empty array.
     */
    int applyBatch(TaskInfo.Status status, String... keys);
}
