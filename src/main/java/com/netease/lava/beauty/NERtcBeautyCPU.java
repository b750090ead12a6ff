/*
 * Applies skin smoothing, whitening and sharpening to video frames on the CPU through a native
 * effect engine held by one process-wide instance. Every state change and native call runs under
 * mLock, so frame processing, strength updates and teardown never interleave. initBeauty creates
 * the engine from the stored strengths and frame size and marks it active, after which
 * processFrame rewrites NV21 frames while beauty is also enabled. The strength setters store and
 * push new values only while the engine is active, and destroyBeauty releases the engine and
 * resets the flags.
 */
package com.netease.lava.beauty;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.NV21Buffer;
import com.netease.lava.webrtc.VideoFrame;

import java.nio.ByteBuffer;

public class NERtcBeautyCPU {
    public static final String TAG = "NERtcBeautyCPU";
    public ByteBuffer srcByteBuffer;
    public final boolean DEBUG_MODE;
    /**
     * Default strengths are 80, 60 and 30, set in the constructor; all three are sent to the
     * engine on creation and on every setter call.
     */
    public int mSmoothSkin;
    public int mWhitenSkin;
    public int mSharpenSkin;
    public long mStartTime;
    public final Object mLock;
    /**
     * Set only by prepareBeauty and cleared by destroyBeauty; it is reported by getBeautyPrepared
     * but does not gate frame processing.
     */
    public volatile boolean mIsBeautyInit;
    /**
     * Set only after a successful initBeauty; it gates processFrame and all three strength
     * setters.
     */
    public volatile boolean mIsBeautyActive;
    /**
     * Starts true and is reset to true by destroyBeauty, so a newly created engine processes
     * frames unless disabled again.
     */
    public volatile boolean mEnableBeauty;

    public static native int nativeCreateEffectEngine(NERtcFaceBeautyInfo faceBeautyInfo);

    public static native void nativeDestroyEffectEngine();

    public static native void nativeProcessEffect(byte[] srcData, int width, int height, int format, byte[] dstData);

    public static native void nativeUpdateEffectEngine(NERtcFaceBeautyInfo faceBeautyInfo);

    private NERtcBeautyCPU() {
        this.DEBUG_MODE = false;
        this.mSmoothSkin = 80;
        this.mWhitenSkin = 60;
        this.mSharpenSkin = 30;
        this.mStartTime = 0;
        this.mLock = new Object();
        this.mIsBeautyInit = false;
        this.mIsBeautyActive = false;
        this.mEnableBeauty = true;
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static NERtcBeautyCPU instance = new NERtcBeautyCPU();
    }

    public static NERtcBeautyCPU getInstance() {
        return SingletonHolder.instance;
    }

    public boolean getBeautyStatus() {
        boolean z;
        synchronized (this.mLock) {
            z = this.mIsBeautyActive;
        }
        return z;
    }

    public boolean getBeautyPrepared() {
        boolean z;
        synchronized (this.mLock) {
            z = this.mIsBeautyInit;
        }
        return z;
    }

    /**
     * A nonzero result from the native create call means failure: the method returns false and
     * leaves the active flag unchanged. The texture type argument is not passed to the engine.
     */
    public boolean initBeauty(int encodeTextureWidth, int encodeTextureHeight, int encodeTextureType) {
        synchronized (this.mLock) {
            NERtcFaceBeautyInfo mFaceBeautyInfo = new NERtcFaceBeautyInfo();
            mFaceBeautyInfo.mSmoothSkinStrength = this.mSmoothSkin;
            mFaceBeautyInfo.mSharpenStrength = this.mSharpenSkin;
            mFaceBeautyInfo.mWhiteSkinStrength = this.mWhitenSkin;
            mFaceBeautyInfo.mWidth = encodeTextureWidth;
            mFaceBeautyInfo.mHeight = encodeTextureHeight;
            if (nativeCreateEffectEngine(mFaceBeautyInfo) != 0) {
                Trace.e(TAG, "initBeauty ======> create effect engine failed");
                return false;
            }
            // Frames are processed only after this point; the method returns true once the engine exists.
            this.mIsBeautyActive = true;
        }
        return true;
    }

    public void destroyBeauty() {
        // Flags are cleared inside the lock before the engine is destroyed, so a concurrent
        // processFrame either finishes first or sees the inactive flag and returns -1.
        synchronized (this.mLock) {
            this.mIsBeautyActive = false;
            this.mIsBeautyInit = false;
            this.mEnableBeauty = true;
            nativeDestroyEffectEngine();
        }
    }

    /**
     * Returns 0 on both the first and any repeated call; a repeat only logs.
     */
    public int prepareBeauty() {
        synchronized (this.mLock) {
            if (this.mIsBeautyInit) {
                Trace.i(TAG, "initBeauty already init return");
                return 0;
            }
            this.mIsBeautyInit = true;
            return 0;
        }
    }

    /**
     * Returns -1 when the engine is inactive, beauty is disabled, or the buffer is not NV21, and 0
     * after the native call.
     */
    public int processFrame(VideoFrame frame) {
        synchronized (this.mLock) {
            if (!this.mIsBeautyActive) {
                Trace.e(TAG, "processFrame ======> Beauty not Active, Quit!");
                return -1;
            } else if (!this.mEnableBeauty) {
                Trace.e(TAG, "processFrame ======> Beauty not Enable, Quit!");
                return -1;
            } else {
                VideoFrame.Buffer buffer = frame.getBuffer();
                if (!(buffer instanceof NV21Buffer)) {
                    Trace.e(TAG, "processFrame ======> VideoFrame is not NV21Buffer, not support!");
                    return -1;
                }
                int frame_width = buffer.getWidth();
                int frame_height = buffer.getHeight();
                byte[] data = ((NV21Buffer) buffer).getData();
                Trace.e(TAG, "processFrame ======> width:" + frame_width + " height:" + frame_height);
                // The NV21 data is processed in place: same array as source and destination.
                nativeProcessEffect(data, frame_width, frame_height, 3, data);
                return 0;
            }
        }
    }

    /**
     * Read without the lock; the value changes only through a setter while the engine is active.
     */
    public int getSmoothSkin() {
        return this.mSmoothSkin;
    }

    public int getWhitenSkin() {
        return this.mWhitenSkin;
    }

    public int getSharpenSkin() {
        return this.mSharpenSkin;
    }

    /**
     * A value passed while the engine is inactive is dropped, not stored: calling
     * setSmoothSkin(50) before initBeauty leaves 80 in place for engine creation. The update
     * carries all three strengths but no width or height.
     */
    public void setSmoothSkin(int value) {
        synchronized (this.mLock) {
            if (!this.mIsBeautyActive) {
                return;
            }
            this.mSmoothSkin = value;
            NERtcFaceBeautyInfo mFaceBeautyInfo = new NERtcFaceBeautyInfo();
            mFaceBeautyInfo.mSmoothSkinStrength = this.mSmoothSkin;
            mFaceBeautyInfo.mSharpenStrength = this.mSharpenSkin;
            mFaceBeautyInfo.mWhiteSkinStrength = this.mWhitenSkin;
            nativeUpdateEffectEngine(mFaceBeautyInfo);
        }
    }

    public void setWhitenSkin(int value) {
        synchronized (this.mLock) {
            if (!this.mIsBeautyActive) {
                return;
            }
            this.mWhitenSkin = value;
            NERtcFaceBeautyInfo mFaceBeautyInfo = new NERtcFaceBeautyInfo();
            mFaceBeautyInfo.mSmoothSkinStrength = this.mSmoothSkin;
            mFaceBeautyInfo.mSharpenStrength = this.mSharpenSkin;
            mFaceBeautyInfo.mWhiteSkinStrength = this.mWhitenSkin;
            nativeUpdateEffectEngine(mFaceBeautyInfo);
        }
    }

    public void setSharpenSkin(int value) {
        synchronized (this.mLock) {
            if (!this.mIsBeautyActive) {
                return;
            }
            this.mSharpenSkin = value;
            NERtcFaceBeautyInfo mFaceBeautyInfo = new NERtcFaceBeautyInfo();
            mFaceBeautyInfo.mSmoothSkinStrength = this.mSmoothSkin;
            mFaceBeautyInfo.mSharpenStrength = this.mSharpenSkin;
            mFaceBeautyInfo.mWhiteSkinStrength = this.mWhitenSkin;
            nativeUpdateEffectEngine(mFaceBeautyInfo);
        }
    }

    /**
     * Unlike the strength setters, this applies whether or not the engine is active and takes
     * effect on the next processFrame.
     */
    public void setEnableBeauty(boolean enable) {
        synchronized (this.mLock) {
            this.mEnableBeauty = enable;
        }
    }
}
