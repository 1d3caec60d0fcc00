/*
 * Cache key that also transforms a resource to an output width and height.
 */
package app.image.options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;

public interface ResourceTransformation<T> extends Key {
    Resource transform(GlideContext context, Resource resource, int outWidth, int outHeight);
}
