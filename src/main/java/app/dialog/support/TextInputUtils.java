package app.dialog.support;

import android.widget.EditText;

import t01.s0_2;

/**
 * 文本输入辅助工具类，提供 EditText 内容获取等通用工具方法。
 */
public final class TextInputUtils {
    /**
     * 获取 EditText 中经过处理的文本。
     *
     * @param et EditText 控件
     * @return 处理后的文本字符串
     */
    public static String getTrimmedText(EditText et) {
        // Works on a String copy, so the EditText content is never changed.
        return s0_2.T5(et.getText().toString()).toString();
    }
}
