/*
 * Transformation that hands back the same resource untouched, whatever the context or requested
 * size, and adds nothing to the disk cache key; IDENTITY is one shared instance for any type.
 */
package app.transform;

import com.bumptech.glide.GlideContext;

import app.image.options.ResourceTransformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public final Resource transform(GlideContext context, Resource resource, int outWidth, int outHeight) {
        // Returning the same object means no new resource is allocated.
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
