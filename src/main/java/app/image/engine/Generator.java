/*
 * Declares the step-wise fetch contract: startNext tries to begin a fetch and reports whether one
 * started, cancel stops it, and GeneratorCallback receives the ready, failed or reschedule
 * outcome.
 */
package app.image.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface Generator {
    boolean startNext();

    void cancel();

    interface GeneratorCallback {
        void onDataFetcherReady(Key sourceKey, Object data,
                                DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e,
                                 DataFetcher<?> fetcher, DataSource dataSource);

        void reschedule();
    }
}
