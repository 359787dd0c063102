/*
 * Fixed hash table mapping TypeKey entries to Jackson serializers, built once from a map and
 * queried by JavaType or by raw Class. The table size is a power of two, so masking a hash picks
 * the bucket. Each bucket holds a chain, and new entries are placed in front of existing ones.
 * Only entries whose untyped flag is false are ever returned.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.util.TypeKey;

import java.util.Map;

public final class SerializerLookup {

    public final Bucket[] buckets;
    public final int mask;

    public SerializerLookup(Map<TypeKey, JsonSerializer<Object>> map) {
        int calcTableSize = calcTableSize(map.size());
        this.mask = calcTableSize - 1;
        Bucket[] us = new Bucket[calcTableSize];
        for (Map.Entry<TypeKey, JsonSerializer<Object>> entry : map.entrySet()) {
            TypeKey key = entry.getKey();
            // The bucket is chosen from the TypeKey's own hashCode.
            int hashCode = key.hashCode() & this.mask;
            us[hashCode] = new Bucket(us[hashCode], key, entry.getValue());
        }
        this.buckets = us;
    }

    public final JsonSerializer<Object> findByType(JavaType beanProperty2) {
        // Minus binds tighter than the mask, so the index is (hashCode() - 1) & mask. A match
        // needs an equal key and untyped false.
        Bucket bucket = this.buckets[beanProperty2.hashCode() - 1 & this.mask];
        if (bucket == null) {
            return null;
        }
        Bucket bucket2 = bucket.untyped ^ true && beanProperty2.equals(bucket.key) ? bucket : null;
        if (bucket2 != null) {
            return bucket2.serializer;
        }
        while (true) {
            bucket = bucket.next;
            if (bucket == null) {
                return null;
            }
            Bucket bucket3 = bucket.untyped ^ true && beanProperty2.equals(bucket.key) ? bucket : null;
            if (bucket3 != null) {
                return bucket3.serializer;
            }
        }
    }

    public final JsonSerializer<Object> findByClass(Class<?> cls) {
        // Indexes by the hash of the class name and matches rawType by identity.
        Bucket bucket = this.buckets[cls.getName().hashCode() & this.mask];
        if (bucket == null) {
            return null;
        }
        Bucket bucket2 = (bucket.rawType != cls || bucket.untyped) ? null : bucket;
        if (bucket2 != null) {
            return bucket2.serializer;
        }
        while (true) {
            bucket = bucket.next;
            if (bucket == null) {
                return null;
            }
            Bucket bucket3 = (bucket.rawType != cls || bucket.untyped) ? null : bucket;
            if (bucket3 != null) {
                return bucket3.serializer;
            }
        }
    }

    private static final int calcTableSize(int i) {
        // Up to 64 entries get at least twice their count in slots, and larger maps get 1.25
        // times. The result is then raised to a power of two no smaller than 8. For example, 5
        // gives 10 and then 16, 100 gives 125 and then 128, and 0 gives 8.
        int i2 = i <= 64 ? i + i : i + (i >> 2);
        int i3 = 8;
        while (i3 < i2) {
            i3 += i3;
        }
        return i3;
    }

    public static final class Bucket {

        public final JsonSerializer<Object> serializer;
        public Class<?> rawType;
        public JavaType key;
        public boolean untyped;
        /**
         * The earlier head of the same bucket, forming a chain that ends in null.
         */
        public final Bucket next;

        public Bucket(Bucket bucket, TypeKey serializerKey, JsonSerializer<Object> jsonSerializer) {
            this.next = bucket;
            this.serializer = jsonSerializer;
            // Holds serializerKey.isTyped(). Lookups skip entries where this is true.
            this.untyped = serializerKey.isTyped();
            this.rawType = serializerKey.getRawType();
            this.key = serializerKey.getType();
        }
    }
}
