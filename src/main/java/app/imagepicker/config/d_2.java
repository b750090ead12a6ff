package app.imagepicker.config;

import iw0.c_2;

import java.util.Set;

/**
 * The multi-picker's settings under the short names the picker screens set them by: the counts,
 * columns and pick mode, the camera, the crop ratio, the video durations and the media types.
 * The picker reads them through {@link MultiImagePickerConfig}'s getters.
 */
public class d_2 extends MultiImagePickerConfig {
    /** 最多可选数量 */
    public int b = 1;
    /** 视频最短时长（毫秒） */
    public long d;
    /** 视频最长时长（毫秒） */
    public long e = Long.MAX_VALUE;
    /** 每行列数 */
    public int f = 4;
    /** 显示拍照 */
    public boolean g = true;
    /** 视频单选 */
    public boolean h;
    /** 单选时选中即完成 */
    public boolean I;
    /** 选择模式：0 直接返回，3 进入编辑（裁剪） */
    public int J;
    /** 所选类型里是否有视频、图片 */
    public boolean j;
    public boolean k;
    /** 显示原图选项 */
    public boolean m;
    /** 可选的媒体类型 */
    public Set<c_2> o = c_2.k();
    /** 裁剪宽高比 */
    public int q = 1;
    public int r = 1;
    /** 裁剪框留白、遮罩样式 */
    public int u;
    public int v;
    /** 预览时可编辑 */
    public boolean B;

    public d_2 x(int maxCount) {
        b = maxCount;
        return this;
    }

    public d_2 v(int columnCount) {
        f = columnCount;
        return this;
    }

    public d_2 y0(int selectMode) {
        J = selectMode;
        return this;
    }

    public d_2 H(boolean showOriginalCheck) {
        m = showOriginalCheck;
        return this;
    }

    public d_2 D(boolean showCamera) {
        g = showCamera;
        return this;
    }

    public d_2 x0(boolean autoComplete) {
        I = autoComplete;
        return this;
    }

    public d_2 E(boolean videoSinglePick) {
        h = videoSinglePick;
        return this;
    }

    public d_2 c0(int ratioX, int ratioY) {
        q = ratioX;
        r = ratioY;
        return this;
    }

    public d_2 j0(boolean editable) {
        B = editable;
        return this;
    }

    public d_2 f0(int cropPadding) {
        u = cropPadding;
        return this;
    }

    public d_2 b0(int cropStyle) {
        v = cropStyle;
        return this;
    }

    public d_2 y(long maxVideoDuration) {
        e = maxVideoDuration;
        return this;
    }

    public d_2 B(long minVideoDuration) {
        d = minVideoDuration;
        return this;
    }

    /** Takes the types and notes whether they hold videos and images. */
    public void setTypes(Set<c_2> types) {
        if (types == null || types.isEmpty()) {
            return;
        }
        o = types;
        j = false;
        k = false;
        for (c_2 type : types) {
            if (c_2.o().contains(type)) j = true;
            if (c_2.m().contains(type)) k = true;
        }
    }

    @Override
    public int getMaxCount() {
        return b;
    }

    @Override
    public int getSpanCount() {
        return f;
    }

    @Override
    public int getColumnCount() {
        return f;
    }

    @Override
    public boolean isShowCamera() {
        return g;
    }

    @Override
    public boolean isShowOriginal() {
        return g || super.isShowOriginal();
    }

    @Override
    public boolean isEnableSingle() {
        return j;
    }

    @Override
    public boolean isEnableMulti() {
        return k;
    }

    @Override
    public boolean isEnableCrop() {
        return J == 3;
    }

    @Override
    public boolean isEnableGif() {
        return o != null && o.contains(c_2.GIF);
    }

    @Override
    public Set<c_2> getSelectedTypes() {
        return o;
    }

    @Override
    public int getCropWidth() {
        return q;
    }

    @Override
    public int getCropHeight() {
        return r;
    }
}
