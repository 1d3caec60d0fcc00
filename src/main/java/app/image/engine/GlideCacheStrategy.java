package app.image.engine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Disk-cache settings shared by the image loads of the question and feedback adapters. Every load
 * caches both the original data and the decoded resource (DiskCacheStrategy.ALL), like the other
 * Glide calls of the app.
 */
public final class GlideCacheStrategy {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy CACHE_STRATEGY = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy STRATEGY = DiskCacheStrategy.ALL;

    /** Options applied to a request builder: the same disk-cache strategy. */
    public static final RequestOptions cacheStrategy = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    private GlideCacheStrategy() {
    }
}
