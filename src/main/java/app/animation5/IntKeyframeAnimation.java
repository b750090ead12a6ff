/*
 * Integer keyframe animation that returns a value callback's non-null result, or otherwise
 * MathUtils.lerpInt between start and end at the given progress. Only the start value is required.
 * getIntValue samples the current keyframe, and getValue shares the same path.
 */
package app.animation5;

import java.util.List;

import animutils.MathUtils;
import keyframes.Keyframe;

/**
 * An animation for integers specified with keyframes.
 */
public class IntKeyframeAnimation extends KeyframeAnimationBase<Integer> {

    public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntValue() {
        return getIntValueAt(getCurrentKeyframe(), getKeyframeProgress());
    }

    public int getIntValueAt(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        final int endValue;
        // A missing end value falls back to the start value, so the keyframe holds constant. With
        // start 5 and no end, both the callback and lerpInt see 5 to 5.
        if (keyframe.endValue == null) {
            endValue = keyframe.getStartValueInt();
        } else {
            endValue = keyframe.getEndValueInt();
        }

        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    endValue,
                    progress,
                    getLinearKeyframeProgress(),
                    getProgress());
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerpInt(keyframe.getStartValueInt(), endValue, progress);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float progress) {
        return getIntValueAt(keyframe, progress);
    }

    public IntKeyframeAnimation(List list, int i) {
        super(list, 0);
    }
}
