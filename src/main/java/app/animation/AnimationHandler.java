/*
 * Runs registered animation frame callbacks once per Choreographer frame on the current thread.
 * doFrame calls each callback whose delayed start time is absent or already past, and passes it
 * the uptime in milliseconds. Callbacks that have ended are left as null slots, and doFrame
 * removes them after its pass once cleanupPending is set. The frame callback re-posts itself for
 * as long as callbacks remain. AnimationHandlerRef lets the nested provider reach its owning
 * handler without a static reference.
 */
package app.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class AnimationHandler {
    /**
     * One handler per thread; DynamicAnimation creates it lazily with set() when get() returns
     * null.
     */
    public static final ThreadLocal<AnimationHandler> LOCAL_HANDLER = new ThreadLocal<>();

    /**
     * Earliest start uptime in milliseconds for each callback. doFrame removes the entry the first
     * time that callback runs.
     */
    public final SimpleArrayMap<AnimationFrameCallback, Long> delayedStartTimes = new SimpleArrayMap<>();
    /**
     * Ended callbacks are replaced by null, not removed, so indices stay stable while doFrame
     * iterates and a callback can end during its own frame.
     */
    public final ArrayList<AnimationFrameCallback> callbacks = new ArrayList<>();
    public final AnimationHandlerRef handlerRef = new AnimationHandlerRef();

    /**
     * Set when a slot in callbacks was nulled; tells doFrame to compact the list after its pass.
     */
    public boolean cleanupPending = false;

    /**
     * Stays null until doFrame first needs to post another frame.
     */
    public ChoreographerFrameProvider frameProvider;

    public static final class ChoreographerFrameProvider extends FrameProvider {
        public final Choreographer choreographer = Choreographer.getInstance();

        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // handlerRef is the field inherited from FrameProvider, so this is the handler
                // that owns this provider.
                AnimationHandler handler = handlerRef.get();
                // Both times come from SystemClock.uptimeMillis(); the frameTimeNanos argument is
                // not used, so callbacks see uptime milliseconds.
                long frameTime = SystemClock.uptimeMillis();
                long currentTime = SystemClock.uptimeMillis();

                // Run every callback whose delayed start time has passed.
                for (int i = 0; i < handler.callbacks.size(); i++) {
                    AnimationFrameCallback callback = handler.callbacks.get(i);
                    if (callback == null) {
                        continue;
                    }

                    Long startTime = handler.delayedStartTimes.getOrDefault(callback, null);
                    // A start time equal to the current time still waits: with startTime 1000 and
                    // currentTime 1000 the callback is skipped, and at 1016 it runs and its entry
                    // is removed.
                    if (startTime == null || startTime < currentTime) {
                        if (startTime != null) {
                            handler.delayedStartTimes.remove(callback);
                        }
                        callback.doAnimationFrame(frameTime);
                    }
                }

                // Clean up null references
                if (handler.cleanupPending) {
                    int size = handler.callbacks.size();
                    // Walks backwards so each remove(i) shifts only indices that have already been
                    // visited.
                    for (int i = size - 1; i >= 0; i--) {
                        AnimationFrameCallback remove = handler.callbacks.get(i);
                        if (remove == null) {
                            handler.callbacks.remove(i);
                        }
                    }
                    handler.cleanupPending = false;
                }

                // Schedule the next frame while callbacks remain.
                if (!handler.callbacks.isEmpty()) {
                    if (handler.frameProvider == null) {
                        // Hasn't been initialized, create the ChoreographerFrameProvider.
                        handler.frameProvider = new ChoreographerFrameProvider(
                                handler.handlerRef);
                    }

                    ChoreographerFrameProvider provider = handler.frameProvider;
                    provider.choreographer.postFrameCallback(provider.frameCallback);
                }
            }
        };

        public ChoreographerFrameProvider(AnimationHandlerRef handler) {
            super(handler);
        }
    }

    public abstract static class FrameProvider {
        public final AnimationHandlerRef handlerRef;

        public FrameProvider(AnimationHandlerRef handler) {
            handlerRef = handler;
        }
    }

    /**
     * Non-static inner class, so each instance carries the enclosing AnimationHandler that get()
     * returns.
     */
    public final class AnimationHandlerRef {
        // Gives the frame callback access to the owning handler.
        AnimationHandler get() {
            return AnimationHandler.this;
        }
    }

    public AnimationHandler() {
    }

    public interface AnimationFrameCallback {
        /**
         * DynamicAnimation returns true when the animation finished in this frame.
         */
        boolean doAnimationFrame(long frameTimeInMillis);
    }
}
