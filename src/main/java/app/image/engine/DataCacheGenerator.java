/*
 * Looks up disk-cached data for each source key in turn and starts a fetch from the first cached
 * file that a registered loader can read and decode. startNext resumes from the saved key index
 * and loader index, so repeated calls move on through the remaining loaders and keys; fetch
 * results come back through onDataReady and onLoadFailed, which report to the callback with the
 * DATA_DISK_CACHE source.
 */
package app.image.engine;

import cache.DiskCacheProvider;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements Generator, DataFetcher.DataCallback<Object> {

    public final DecodeHelper<?> helper;
    public final Generator.GeneratorCallback callback;
    public Key currentKey;
    public final List<Key> cacheKeys;
    /**
     * Starts at -1 so the first pre-increment in startNext picks key 0.
     */
    public int sourceIdIndex = -1;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelIndex;
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;

    public DataCacheGenerator(List<Key> cacheKeys, DecodeHelper<?> helper, Generator.GeneratorCallback callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    // Walks the cached source keys until a loader for the cached file can start fetching.
    @Override
    public final boolean startNext() {
        while (true) {
            List<ModelLoader<File, ?>> modelLoaders = this.modelLoaders;
            if (modelLoaders != null && this.modelIndex < modelLoaders.size()) {
                this.loadData = null;
                boolean started = false;
                // A loader counts only if it builds load data for the file and the helper has a
                // load path for its data class; if every remaining loader fails this test the call
                // returns false, and the next call finds modelIndex at the end and moves on to the
                // next key.
                while (!started && this.modelIndex < this.modelLoaders.size()) {
                    ModelLoader<File, ?> modelLoader = this.modelLoaders.get(this.modelIndex++);
                    File file = this.cacheFile;
                    DecodeHelper<?> decodeHelper = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, decodeHelper.width, decodeHelper.height, decodeHelper.options);
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                return started;
            }

            // E.g. with two keys: the first call makes the index 0; if no file is cached it tries
            // 1, then 2 reaches the size and the method returns false.
            if (++this.sourceIdIndex >= this.cacheKeys.size()) {
                return false;
            }
            Key sourceId = this.cacheKeys.get(this.sourceIdIndex);
            DecodeHelper<?> decodeHelper = this.helper;
            ResourceCacheKey cacheKey = new ResourceCacheKey(sourceId, decodeHelper.signature);
            File file = ((DiskCacheProvider) decodeHelper.diskCacheProvider).getDiskCache().get(cacheKey);
            this.cacheFile = file;
            if (file != null) {
                this.currentKey = sourceId;
                this.modelLoaders = this.helper.registry.getLoaderRegistry().getModelLoaders(file);
                this.modelIndex = 0;
            }
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        this.callback.onDataFetcherFailed(this.currentKey, e, this.loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override
    public void cancel() {
        ModelLoader.LoadData<?> local = this.loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        this.callback.onDataFetcherReady(this.currentKey, data, this.loadData.fetcher, DataSource.DATA_DISK_CACHE, this.currentKey);
    }
}
