/*
 * Encoder of resources that also picks an encode strategy from the options.
 */
package app.image.options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
