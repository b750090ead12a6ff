package app.animation5;

import java.util.List;

import keyframes.Keyframe;

/**
 * Implementation of {@link BaseAnimation} for when keyframes are being used.
 */
public abstract class KeyframeAnimationBase<T> extends BaseAnimation<T, T> {
    public KeyframeAnimationBase(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }

    /**
     * The int argument is ignored; this builds the same animation as the single-argument
     * constructor.
     */
    public KeyframeAnimationBase(List list, int i) {
        super(list);
    }
}
