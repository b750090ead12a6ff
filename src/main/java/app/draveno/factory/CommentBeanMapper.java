package app.draveno.factory;

import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean;
import cn.lannenia.peanut.module.draveno.ui.DraveNoDetailFragment;

import kotlin.jvm.functions.Function1;

public final class CommentBeanMapper implements Function1 {

    public CommentBeanMapper() {}

    @Override
    public final Object invoke(Object bean) {
        // The unchecked cast throws ClassCastException for any argument that is not a
        // DraveNoCommentsBean.
        return DraveNoDetailFragment.isOwnComment((DraveNoCommentsBean) bean);
    }

    public CommentBeanMapper(int i) {}
}
