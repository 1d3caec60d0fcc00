/*
 * Stores option-to-value overrides and serves as a Glide cache Key. get falls back to an option's
 * default when there is no override, and updateDiskCacheKey passes each stored entry through its
 * option's updater. Equality and hash code come from the map contents.
 */
package app.image.options;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            SimpleArrayMap<Option<?>, Object> arrayMap = this.values;
            if (i >= arrayMap.size()) {
                return;
            }
            Option<?> keyAt = arrayMap.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            Option.Updater updater = keyAt.updater;
            // Entries are hashed in map index order; each option's key bytes are encoded once with
            // Key.CHARSET and cached on the option for later calls.
            if (keyAt.keyBytes == null) {
                keyAt.keyBytes = keyAt.key.getBytes(Key.CHARSET);
            }
            updater.update(keyAt.keyBytes, valueAt, messageDigest);
            i++;
        }
    }

    public final <T> T get(Option<T> option) {
        // containsKey is checked first so that an override stored as null comes back as null
        // instead of the default.
        if (this.values.containsKey(option)) {
            return (T) this.values.getOrDefault(option, null);
        }
        return option.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options options = (Options) o;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
