/*
 * A holder for group extension data with a single alliance id.
 */
package cn.lannenia.im.bean.keep;

import androidx.annotation.Keep;

/**
 * 群的扩展字段
 */
@Keep
public class IMGroupExtension {
    public long alliance_id;
}
