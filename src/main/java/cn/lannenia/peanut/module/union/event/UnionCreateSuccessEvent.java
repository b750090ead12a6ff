package cn.lannenia.peanut.module.union.event;

import androidx.annotation.Keep;

/**
 * 创建公会成功事件
 */
@Keep
public final class UnionCreateSuccessEvent {
}
