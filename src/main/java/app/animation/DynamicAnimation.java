/*
 * Drives a spring animation of one float property on a target object, one frame at a time. The
 * AnimationHandler calls doAnimationFrame each frame. The first call only records the time and
 * writes the current value. Later calls advance the spring by the elapsed milliseconds, clamp the
 * result, write it through the property and notify update listeners. When both velocity and
 * distance fall below the spring's thresholds, the value snaps to the final position. The
 * animation then removes itself from the thread's handler and calls the end listeners. The
 * ViewProperty constants map View fields, and the constructor picks minVisibleChange according to
 * which constant is passed.
 */
package app.animation;

import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>>
        implements AnimationHandler.AnimationFrameCallback {

    /**
     * Object written by property.setValue; the ViewProperty constants cast it to View.
     */
    public final Object target;

    public final FloatValueProperty property;

    public boolean started = false;


    /**
     * Starts at Float.MAX_VALUE; the first frame writes whatever this holds at that moment through
     * setPropertyValue.
     */
    public float value = Float.MAX_VALUE;

    public float velocity = 0;

    public boolean endRequested = false;

    /**
     * Lower clamp bound. With the upper bound Float.MAX_VALUE, clamping turns infinities into
     * finite extremes, while NaN passes through unchanged.
     */
    public final float minValue = -Float.MAX_VALUE;

    /**
     * Set once in the constructor from the property identity: 0.1 for rotations, 1/256 for alpha
     * and scale, 1 otherwise.
     */
    public final float minVisibleChange;

    /**
     * Zero means no frame has been handled yet; endAnimationInternal resets it so the next run
     * starts with a first-frame pass.
     */
    public long lastUpdateTime = 0;

    public final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<OnAnimationEndListener>();

    public final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList<OnAnimationUpdateListener>();


    @Override
    public final boolean doAnimationFrame(long frameTime) {

        // First frame: there is no earlier time to measure from, so only the timestamp is stored
        // and the current value is written.
        if (lastUpdateTime == 0) {
            lastUpdateTime = frameTime;
            setPropertyValue(value);
            return false;
        }

        // Elapsed milliseconds since the previous frame; the spring is advanced by exactly this
        // much.
        long deltaT = frameTime - lastUpdateTime;
        lastUpdateTime = frameTime;

        // The cast requires every instance to be a SpringAnimation; the spring, pending position
        // and skip flag live there.
        SpringAnimation animation = (SpringAnimation) this;
        boolean finished;
        if (animation.skipToEnd) {
            // Jump straight to the (pending) final position.
            float pendingPosition = animation.pendingPosition;
            // Float.MAX_VALUE in pendingPosition means no new target is waiting.
            if (pendingPosition != Float.MAX_VALUE) {
                animation.spring.finalPosition = pendingPosition;
                animation.pendingPosition = Float.MAX_VALUE;
            }
            animation.value = (float) animation.spring.finalPosition;
            animation.velocity = 0;
            animation.skipToEnd = false;
            finished = true;
        } else {
            if (animation.pendingPosition != Float.MAX_VALUE) {
                // Advance half the frame toward the old position, the other half toward the pending one.
                long halfDeltaT = deltaT / 2;
                AnimationState state = animation.spring.updateValues(animation.value, animation.velocity, halfDeltaT);
                SpringForce spring = animation.spring;
                spring.finalPosition = animation.pendingPosition;
                animation.pendingPosition = Float.MAX_VALUE;
                AnimationState nextState = spring.updateValues(state.value, state.velocity, halfDeltaT);
                animation.value = nextState.value;
                animation.velocity = nextState.velocity;
            } else {
                AnimationState state = animation.spring.updateValues(animation.value, animation.velocity, deltaT);
                animation.value = state.value;
                animation.velocity = state.velocity;
            }
            // Clamp to [minValue, Float.MAX_VALUE] so the spring never pushes the value outside
            // the representable range.
            animation.value = Math.max(animation.value, animation.minValue);
            animation.value = Math.min(animation.value, Float.MAX_VALUE);
            SpringForce spring = animation.spring;
            // Both conditions are needed: a value passing through the target at speed, or a slow
            // value still far from it, keeps running.
            if (Math.abs(animation.velocity) < spring.velocityThreshold
                    && Math.abs(animation.value - (float) spring.finalPosition) < spring.valueThreshold) {
                animation.value = (float) animation.spring.finalPosition;
                animation.velocity = 0;
                finished = true;
            } else {
                finished = false;
            }
        }
        // The same clamp again, now on the field, which also covers the skipToEnd branch that had
        // none.
        value = Math.min(value, Float.MAX_VALUE);
        value = Math.max(value, minValue);

        setPropertyValue(value);

        // The property is written before ending, so end listeners see the final value already
        // applied.
        if (finished) {
            endAnimationInternal();
        }
        return finished;
    }

    /**
     * Removes this animation from the thread's handler and notifies end listeners. The handler
     * slot is set to null instead of being removed because this runs inside doFrame's loop, where
     * removing would shift the next callback down and skip it.
     */
    private void endAnimationInternal() {
        endRequested = false;

        ThreadLocal<AnimationHandler> localHandler = AnimationHandler.LOCAL_HANDLER;
        // Lazily creates the thread's handler so indexOf and remove never run against null.
        if (localHandler.get() == null) {
            localHandler.set(new AnimationHandler());
        }
        AnimationHandler handler = localHandler.get();
        handler.delayedStartTimes.remove(this);
        int index = handler.callbacks.indexOf(this);
        if (index >= 0) {
            handler.callbacks.set(index, null);
            handler.cleanupPending = true;
        }
        // Clearing lastUpdateTime and started lets the same instance be started again with a fresh
        // first frame.
        lastUpdateTime = 0;
        started = false;

        // Null listener entries are skipped here and compacted afterwards by removeNullEntries.
        for (int i = 0; i < endListeners.size(); i++) {
            if (endListeners.get(i) != null) {
                endListeners.get(i).onAnimationEnd();
            }
        }
        removeNullEntries(endListeners);
    }

    /**
     * Iterates backwards so removing an index leaves the indices still to be checked unchanged.
     */
    private static void removeNullEntries(ArrayList<?> arrayList) {
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (arrayList.get(i) == null) {
                arrayList.remove(i);
            }
        }
    }


    public <K> DynamicAnimation(K object, FloatValueProperty<K> property) {
        target = object;
        this.property = property;
        // Comparison is by identity with the shared constants; any other property instance, even
        // one for the same View field, gets the default of 1.
        if (this.property == ROTATION || this.property == ROTATION_X
                || this.property == ROTATION_Y) {
            minVisibleChange = 0.1f;
        } else if (this.property == ALPHA) {
            minVisibleChange = 1f / 256f;
        } else if (this.property == SCALE_X || this.property == SCALE_Y) {
            minVisibleChange = 1f / 256f;
        } else {
            // Default value for unknown property.
            minVisibleChange = 1f;
        }
    }

    /**
     * Listeners receive the field this.value, not the argument. Both calls in this class pass the
     * field, so the two agree.
     */
    public final void setPropertyValue(float value) {
        property.setValue(target, value);
        for (int i = 0; i < updateListeners.size(); i++) {
            if (updateListeners.get(i) != null) {
                updateListeners.get(i).onAnimationUpdate(this.value);
            }
        }
        removeNullEntries(updateListeners);
    }

    public static final ViewProperty SCALE_X = new ViewProperty() {
        @Override
        public float getValue(Object object) {
            return ((View) object).getScaleX();
        }

        @Override
        public void setValue(Object object, float value) {
            ((View) object).setScaleX(value);
        }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty() {
        @Override
        public float getValue(Object object) {
            return ((View) object).getScaleY();
        }

        @Override
        public void setValue(Object object, float value) {
            ((View) object).setScaleY(value);
        }
    };

    public static final ViewProperty ROTATION = new ViewProperty() {
        @Override
        public float getValue(Object object) {
            return ((View) object).getRotation();
        }

        @Override
        public void setValue(Object object, float value) {
            ((View) object).setRotation(value);
        }
    };

    public static final ViewProperty ROTATION_X = new ViewProperty() {
        @Override
        public float getValue(Object object) {
            return ((View) object).getRotationX();
        }

        @Override
        public void setValue(Object object, float value) {
            ((View) object).setRotationX(value);
        }

    };

    public static final ViewProperty ROTATION_Y = new ViewProperty() {
        @Override
        public float getValue(Object object) {
            return ((View) object).getRotationY();
        }

        @Override
        public void setValue(Object object, float value) {
            ((View) object).setRotationY(value);
        }

    };

    public static final ViewProperty ALPHA = new ViewProperty() {
        @Override
        public float getValue(Object object) {
            return ((View) object).getAlpha();
        }

        @Override
        public void setValue(Object object, float value) {
            ((View) object).setAlpha(value);
        }
    };


    /**
     * Holds one step of spring output, as returned by spring.updateValues.
     */
    public static final class AnimationState {
        public float value;
        public float velocity;
    }

    /**
     * Base for the View-typed constants above, fixing the property's target type to View.
     */
    public abstract static class ViewProperty extends FloatValueProperty<View> {
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();

    }

    public interface OnAnimationUpdateListener {

        void onAnimationUpdate(float value);
    }
}
