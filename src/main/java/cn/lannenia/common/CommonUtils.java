package cn.lannenia.common;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.AttrRes;


/**
 * The common helpers of {@link CommonUtils2}, with the string, colour and theme lookups that the
 * beans, attachments and adapters use.
 */
public class CommonUtils extends CommonUtils2 {

    /**
     * Parses a colour string such as "#ff0000"; throws on a string that is no colour.
     */
    public static int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    /**
     * The resource id that the theme's attribute points at, 0 when it points at none.
     */
    public static int getAttrResId(Context context, @AttrRes int attr) {
        return resolveThemeAttrResId(context, attr);
    }
}
