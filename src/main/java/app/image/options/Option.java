/*
 * Pairs a non-empty string key with a default value and an updater that writes the key bytes and a
 * chosen value into a MessageDigest. Equality and hash code use the key alone, so two options with
 * the same key count as the same map key whatever their defaults or updaters.
 */
package app.image.options;

import android.text.TextUtils;

import androidx.activity.ActivityUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Updater that adds nothing to the digest; options built through of() use it, so they add no
     * bytes to a disk cache key.
     */
    public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
        @Override
        public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    /**
     * Filled in lazily by Options.updateDiskCacheKey and volatile so other threads see it; a concurrent
     * fill only recomputes the same bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Updater<T> updater;
    public final T value;

    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public Option(String key, T value, Updater<T> updater) {
        // TextUtils.isEmpty is true for both null and zero length, so either one is rejected; the
        // key is the option's identity and the source of its digest bytes.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static <T> Option<T> of(T value, String key) {
        return new Option<>(key, value, (Updater<T>) NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option option = (Option) o;
            return this.key.equals(option.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Option{key='").append(this.key).append("'}").toString();
    }
}
