package gif;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Bundles a bitmap pool and an array pool as one pair; both are stored as given, without
 * null checks.
 */
public final class PoolPair {
    public final ArrayPool arrayPool;

    public final BitmapPool pool;

    public PoolPair(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.pool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
