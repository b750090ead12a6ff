/*
 * Shape keyframe animation that writes each interpolated frame into one ShapeData buffer owned by
 * the instance. Every getValue call returns that same object, which the next call overwrites.
 */
package app.animation5;

import java.util.List;

import keyframes.Keyframe;
import shapes.ShapeData;

public class ShapeKeyframeAnimation extends KeyframeAnimationBase<ShapeData> {
    public final ShapeData shapeData;

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);

        // The reused value is sized for the largest keyframe.
        int maxLength = 0;
        // Only start values are measured: keyframes of sizes 4 and 8 give buffers of length 8, and
        // an empty list gives length 0.
        for (int i = 0; i < keyframes.size(); i++) {
            ShapeData keyframeShapeData = keyframes.get(i).startValue;
            if (keyframeShapeData != null) {
                maxLength = Math.max(maxLength, keyframeShapeData.getSize());
            }
        }
        shapeData = new ShapeData(new float[maxLength], new int[maxLength]);
    }

    @Override
    public ShapeData getValue(Keyframe<ShapeData> keyframe, float progress) {
        shapeData.lerp(keyframe.startValue, keyframe.endValue, progress);
        return shapeData;
    }
}
