/*
 * Drives a layer's drop shadow from five keyframe animations: color, opacity, rotation, distance
 * and blur. Each is created from the shadow style, registers this object as its update listener
 * and is added to the layer, and onValueChanged forwards every change to the one outer listener.
 * getDropShadow reads all five at once and builds a DropShadow mapped through the parent matrix
 * and the inverse layer matrix. Each set*Callback method replaces the value source of one
 * animation.
 */
package app.animation5;

import android.graphics.Color;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import animatable.AnimatableProperties;
import animutils.DropShadow;
import keyframes.FrameInfo;
import keyframes.ValueCallback;
import layers.BaseLayer;

public class DropShadowKeyframeAnimation implements BaseAnimation.AnimationListener {
    public final BaseAnimation.AnimationListener listener;
    public final BaseLayer layer;
    public final BaseAnimation<Integer, Integer> colorAnimation;
    public final FloatKeyframeAnimation opacityAnimation;
    public final FloatKeyframeAnimation rotationAnimation;
    public final FloatKeyframeAnimation distanceAnimation;
    public final FloatKeyframeAnimation blurAnimation;
    /**
     * Created on the first getDropShadow call and reused afterwards to receive the inverted layer
     * matrix, so no Matrix is allocated per frame.
     */
    @Nullable public Matrix shadowMatrix;

    public static final float DEG_TO_RAD = (float) (Math.PI / 180f);
    /**
     * Factor applied to the blur value before it goes into the DropShadow, so a blur of 30 gives a
     * radius of 9.9.
     */
    public static final float SHADOW_SCALE = .33f;

    public DropShadowKeyframeAnimation(BaseAnimation.AnimationListener listener, BaseLayer layer, AnimatableProperties shadowStyle) {
        this.listener = listener;
        this.layer = layer;

        colorAnimation = shadowStyle.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = shadowStyle.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);

        rotationAnimation = shadowStyle.getRotation().createAnimation();
        rotationAnimation.addUpdateListener(this);
        layer.addAnimation(rotationAnimation);

        distanceAnimation = shadowStyle.getDistance().createAnimation();
        distanceAnimation.addUpdateListener(this);
        layer.addAnimation(distanceAnimation);

        blurAnimation = shadowStyle.getBlur().createAnimation();
        blurAnimation.addUpdateListener(this);
        layer.addAnimation(blurAnimation);
    }

    /**
     * Returns a {@link DropShadow} built from the current values of the animations, with the opacity
     * scaled by {@code parentAlpha}.
     */
    public DropShadow getDropShadow(Matrix parentMatrix, int parentAlpha) {
        // Rotation is in degrees, and 0 puts the offset on negative y. With distance 10, 0 degrees
        // gives (0, -10) and 90 degrees gives (10, 0), since cos(r + PI) equals -cos(r).
        float rotationDegrees = rotationAnimation.getFloatValue();
        float rotationRads = rotationDegrees * DEG_TO_RAD;
        float distance = distanceAnimation.getAnimatedValue();
        float directionX = (float) Math.sin(rotationRads) * distance;
        float directionY = (float) Math.cos(rotationRads + Math.PI) * distance;
        float blurRadius = blurAnimation.getAnimatedValue();
        int shadowColor = colorAnimation.getAnimatedValue();
        // The opacity value is on a 0-255 scale and is multiplied by parentAlpha/255, so opacity
        // 255 with parentAlpha 128 gives alpha 128. The color's own alpha is discarded and only
        // its red, green and blue are kept.
        int adjustedShadowColor = Color.argb(
                Math.round(opacityAnimation.getAnimatedValue() * parentAlpha / 255f),
                Color.red(shadowColor),
                Color.green(shadowColor),
                Color.blue(shadowColor));
        DropShadow shadow =
                new DropShadow(blurRadius * SHADOW_SCALE, directionX, directionY, adjustedShadowColor);
        // Transform the shadow by the given matrix, then by the inverse of the layer's matrix.
        shadow.transformBy(parentMatrix);
        if (shadowMatrix == null) {
            shadowMatrix = new Matrix();
        }
        layer.transform.getMatrix().invert(shadowMatrix);
        shadow.transformBy(shadowMatrix);
        return shadow;
    }

    public void setColorCallback(@Nullable ValueCallback<Integer> callback) {
        colorAnimation.setValueCallback(callback);
    }

    public void setRotationCallback(@Nullable ValueCallback<Float> callback) {
        rotationAnimation.setValueCallback(callback);
    }

    public void setDistanceCallback(@Nullable ValueCallback<Float> callback) {
        distanceAnimation.setValueCallback(callback);
    }

    @Override
    public void onValueChanged() {
        listener.onValueChanged();
    }

    /**
     * The wrapped callback returns opacity on a 0-100 scale, and this converts it to the 0-255
     * scale that getDropShadow uses. A value of 50 becomes 127.5, which gives alpha 128 at full
     * parentAlpha. A null result stays null.
     */
    public void setOpacityCallback(@Nullable final ValueCallback<Float> callback) {
        if (callback == null) {
            opacityAnimation.setValueCallback(null);
            return;
        }
        opacityAnimation.setValueCallback(new ValueCallback<Float>() {
            @Nullable
            @Override public Float getValue(FrameInfo<Float> frameInfo) {
                Float value = callback.getValue(frameInfo);
                if (value == null) {
                    return null;
                }
                // Scales a 0-100 opacity to 0-255.
                return value * 2.55F;
            }
        });
    }

    public void setBlurCallback(@Nullable ValueCallback<Float> callback) {
        blurAnimation.setValueCallback(callback);
    }
}
