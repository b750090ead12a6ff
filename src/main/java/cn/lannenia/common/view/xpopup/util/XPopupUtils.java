package cn.lannenia.common.view.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Helpers of the popups' backgrounds.
 */
public class XPopupUtils {

    /**
     * A blurred copy of source, with the radius clamped to RenderScript's 1..25. With
     * recycleSource, the source bitmap is recycled once the copy is made.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap source, float radius, boolean recycleSource) {
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, output);
            Allocation result = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setRadius(Math.max(1f, Math.min(25f, radius)));
            blur.setInput(input);
            blur.forEach(result);
            result.copyTo(output);
        } finally {
            rs.destroy();
        }
        if (recycleSource && output != source) {
            source.recycle();
        }
        return output;
    }
}
