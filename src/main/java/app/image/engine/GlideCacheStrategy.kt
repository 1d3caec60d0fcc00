package app.image.engine

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The disk caching the app's image lists load with: both the fetched data and the resized image
 * are kept, so a row scrolled back into view or shown again later comes from the cache. The
 * lists name it differently; every name is the same strategy.
 */
object GlideCacheStrategy {
    @JvmField val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.ALL
    @JvmField val CACHE_STRATEGY: DiskCacheStrategy = DEFAULT
    @JvmField val STRATEGY: DiskCacheStrategy = DEFAULT

    /** The same caching as request options, for loads that apply options. */
    @JvmField val cacheStrategy: RequestOptions = RequestOptions().diskCacheStrategy(DEFAULT)
}
