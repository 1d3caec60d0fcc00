/*
 * Tracks in-use engine resources by Key through weak references on a shared queue. The constructor
 * starts a ReferenceCleaner on a single-thread executor that blocks on that queue and passes each
 * reference cleared by the garbage collector to cleanupReference. Map updates run under the
 * instance lock.
 */
package app.image.engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public EngineResource.ResourceListener listener;
    public final HashMap activeMap;
    public final ReferenceQueue<EngineResource<?>> referenceQueue;
    public final boolean isCacheable;
    public final Executor executor;

    public ActiveResources() {
        ExecutorService service = Executors.newSingleThreadExecutor(new PriorityThreadFactory());
        this.activeMap = new HashMap();
        this.referenceQueue = new ReferenceQueue();
        this.isCacheable = false;
        this.executor = service;
        this.executor.execute(new ReferenceCleaner(this));
    }

    /**
     * A new reference for an existing key replaces the old one, whose resource is dropped and
     * which is cleared so it is not enqueued for later cleanup.
     */
    public final synchronized void register(Key key, EngineResource<?> resource) {
        ResourceWeakReference var4 = new ResourceWeakReference(key, resource, referenceQueue, isCacheable);
        var4 = (ResourceWeakReference) this.activeMap.put(key, var4);
        if (var4 != null) {
            var4.resource = null;
            var4.clear();
        }
    }

    public final void cleanupReference(ResourceWeakReference reference) {
        Resource<?> resource;
        EngineResource<?> engineResource;
        synchronized (this) {
            activeMap.remove(reference.key);
            // Without a kept resource the reference only loses its map entry and no listener is
            // told.
            if (reference.isCacheable && (resource = reference.resource) != null) {
                engineResource = new EngineResource<>(resource, true, false, reference.key, this.listener);
            } else {
                return;
            }
        }
        // The listener runs after the lock is released.
        listener.onResourceReleased(reference.key, engineResource);
    }

    /**
     * The kept resource is a strong hold on the inner Resource, set only when both the engine
     * resource and the constructor flag allow memory caching, so it outlives the collected
     * EngineResource.
     */
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Key key;
        public Resource<?> resource;
        public final boolean isCacheable;

        public ResourceWeakReference(Key key, EngineResource<?> resource, ReferenceQueue<? super EngineResource<?>> queue, boolean isCacheable) {
            super(resource, queue);
            Preconditions.checkNotNull(key);
            this.key = key;
            Resource<?> tmpResource;
            if (resource.isMemoryCacheable && isCacheable) {
                tmpResource = resource.resource;
                Preconditions.checkNotNull(tmpResource);
            } else {
                tmpResource = null;
            }
            this.resource = tmpResource;
            this.isCacheable = resource.isMemoryCacheable;
        }
    }
}
