/*
 * Applies a Glide bitmap transformation to an animated GIF drawable. transform runs the wrapped
 * transformation once on the first frame, then installs it on the drawable as the per-frame
 * transformation together with the transformed first frame. It returns the same resource, with the
 * drawable changed in place. Cache keys, equality and hashing all delegate to the wrapped
 * transformation, so two instances wrapping equal transformations are interchangeable for caching.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import app.image.options.ResourceTransformation;

import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifDrawableBitmapTransformation implements ResourceTransformation<GifDrawable> {
    public final ResourceTransformation<Bitmap> wrapped;

    public GifDrawableBitmapTransformation(ResourceTransformation<Bitmap> transformation) {
        // Null is rejected here because every method dereferences the wrapped transformation.
        Objects.requireNonNull(transformation);
        this.wrapped = transformation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) { this.wrapped.updateDiskCacheKey(digest); }

    @Override
    public final Resource transform(GlideContext context, Resource resource, int width, int height) {
        GifDrawable drawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = drawable.getFirstFrame();
        // The first frame is wrapped in a temporary pool-backed resource only to pass it to the
        // wrapped transformation.
        BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        ResourceTransformation<Bitmap> wrapped = this.wrapped;
        Resource transformed = wrapped.transform(context, bitmapResource, width, height);
        // The temporary resource is recycled only when the wrapped transformation returned a
        // different one. If the same resource came back, its bitmap is still in use and must be
        // kept.
        if (!bitmapResource.equals(transformed))
            bitmapResource.recycle();
        Bitmap bitmap = (Bitmap) transformed.get();
        drawable.setFrameTransformation(new com.bumptech.glide.load.Transformation<Bitmap>() {
            @Override
            public Resource<Bitmap> transform(android.content.Context frameContext, Resource<Bitmap> frame, int outWidth, int outHeight) {
                // Glide hands transformations its GlideContext.
                return wrapped.transform((GlideContext) frameContext, frame, outWidth, outHeight);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest frameDigest) {
                wrapped.updateDiskCacheKey(frameDigest);
            }
        }, bitmap);
        // The input resource is returned instead of the transformed bitmap because the drawable
        // itself now carries the transformation.
        return resource;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof GifDrawableBitmapTransformation) {
            GifDrawableBitmapTransformation transformation = (GifDrawableBitmapTransformation) other;
            return this.wrapped.equals(transformation.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() { return this.wrapped.hashCode(); }
}
