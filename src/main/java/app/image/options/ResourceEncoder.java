package app.image.options;

import app.image.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Picks the encoding strategy to use for the given options.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
