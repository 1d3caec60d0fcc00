package app.image.options;

import app.image.engine.Resource;

import com.bumptech.glide.GlideContext;

/**
 * Also a Key, so a transformation can feed a digest too.
 */
public interface ResourceTransformation<T> extends Key {
    Resource transform(GlideContext context, Resource resource, int outWidth, int outHeight);
}
