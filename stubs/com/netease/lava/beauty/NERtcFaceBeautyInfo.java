// Stand-in for the NERtc SDK's face beauty parameters (com.netease.lava.beauty): the strengths and
// frame size that the CPU beauty filter hands to its native engine.
package com.netease.lava.beauty;

public class NERtcFaceBeautyInfo {

    public int mSmoothSkinStrength;
    public int mSharpenStrength;
    public int mWhiteSkinStrength;
    public int mWidth;
    public int mHeight;
}
