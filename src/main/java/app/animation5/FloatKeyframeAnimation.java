/*
 * Float keyframe animation that returns a value callback's non-null result, or otherwise
 * MathUtils.lerp between the keyframe's start and end values at the given progress. getFloatValue
 * samples the current keyframe, and getValue lets the base class use the same path.
 */
package app.animation5;

import java.util.List;

import animutils.MathUtils;
import keyframes.Keyframe;

/**
 * An animation for floats specified with keyframes.
 */
public class FloatKeyframeAnimation extends KeyframeAnimationBase<Float> {

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    public float getFloatValue() {
        return getFloatValueAt(getCurrentKeyframe(), getKeyframeProgress());
    }

    public float getFloatValueAt(Keyframe<Float> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // Unlike the clamped integer animation, this consults the callback even when the keyframe
        // has no end frame. Progress goes unclamped to both the callback and lerp.
        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    progress,
                    getLinearKeyframeProgress(),
                    getProgress());
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), progress);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float progress) {
        return getFloatValueAt(keyframe, progress);
    }

    public FloatKeyframeAnimation(List list, int i) {
        super(list, 0);
    }
}
