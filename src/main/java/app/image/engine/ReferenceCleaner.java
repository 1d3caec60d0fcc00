package app.image.engine;

public final class ReferenceCleaner implements Runnable {
    public final ActiveResources cache;

    public ReferenceCleaner(ActiveResources cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        ActiveResources cache = this.cache;
        // The loop exits when the thread is interrupted. Each cleared reference taken from the queue is passed to
        // cleanupReference in turn.
        while (true) {
            try {
                while (true) {
                    cache.cleanupReference((ActiveResources.ResourceWeakReference) cache.referenceQueue.remove());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
