/*
 * Integer keyframe animation that takes a value callback's non-null result when it has one, and
 * otherwise calls MiscUtils.evaluate with progress clamped to 0..1. getIntValue evaluates the
 * current keyframe at its current progress, and getValue sends the base class through the same
 * path.
 */
package app.animation5;

import java.util.List;

import animutils.MathUtils;
import animutils.MiscUtils;
import keyframes.Keyframe;

/**
 * Animation for integer values that clamps the keyframe progress to between 0 and 1 before evaluating.
 */
public class ClampedIntKeyframeAnimation extends KeyframeAnimationBase<Integer> {

    public ClampedIntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntValue() {
        return getIntValueAt(getCurrentKeyframe(), getKeyframeProgress());
    }

    public int getIntValueAt(Keyframe<Integer> keyframe, float progress) {
        // Both ends are required here, so a keyframe missing either value throws instead of being
        // evaluated.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // The callback is skipped for a keyframe with no end frame, and a null callback result
        // falls through to the default evaluation.
        if (valueCallback != null && keyframe.endFrame != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame,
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

        // Clamping applies only to this default path: progress 1.3 becomes 1.0 and -0.2 becomes
        // 0.0, while the callback above still gets the raw progress.
        float clampedProgress = MathUtils.clamp(progress, 0.0F, 1.0F);
        return MiscUtils.evaluate(clampedProgress, keyframe.startValue.intValue(), keyframe.endValue.intValue());
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float progress) {
        return getIntValueAt(keyframe, progress);
    }

    public ClampedIntKeyframeAnimation(List list, int i) {
        super(list, 0);
    }
}
