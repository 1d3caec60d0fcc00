package image.transcode;

import com.bumptech.glide.load.engine.Resource;
import app.image.options.Options;

/**
 * Converts a resource of one type into a resource of another.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
