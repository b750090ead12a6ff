package app.draveno.factory;

import cn.lannenia.peanut.module.draveno.adapter.DraveNoNoticeAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new DraveNoNoticeAdapter; nothing is cached between calls.
 */
public final class NoticeAdapterFactory implements Function0 {

    public NoticeAdapterFactory() {}

    @Override
    public final Object invoke() {
        return new DraveNoNoticeAdapter();
    }

    public NoticeAdapterFactory(int i) {}
}
