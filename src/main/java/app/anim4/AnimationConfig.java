/*
 * Read-only contract that gives an animation its duration, a never-null interpolator and a
 * never-null animation spec.
 */
package app.anim4;

import android.view.animation.Interpolator;

import animspec.AnimationSpec;
import annotation.NeverNull;

/**
 * 动画配置
 */
public interface AnimationConfig {

    /** 动画时长 */
    int getDuration();

    /** 插值器 */
    @NeverNull
    Interpolator getInterpolator();

    @NeverNull
    AnimationSpec getSpec(); // 动画规格

}
