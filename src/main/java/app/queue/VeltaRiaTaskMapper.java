package app.queue;

import cn.lannenia.im.bean.group.veltaria.VeltaRiaTaskItemBean;
import cn.lannenia.im.custom.veltaria.VeltaRiaTaskAttachment;

import kotlin.jvm.functions.Function1;

public final class VeltaRiaTaskMapper implements Function1 {

    public VeltaRiaTaskMapper() {
    }

    /**
     * Casts its argument to VeltaRiaTaskItemBean, so any other type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        return VeltaRiaTaskAttachment.formatItem((VeltaRiaTaskItemBean) obj);
    }

    public VeltaRiaTaskMapper(int i) {
    }
}
