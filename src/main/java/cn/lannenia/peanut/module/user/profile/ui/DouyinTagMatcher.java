/*
 * Kotlin predicate that casts its argument to CertificationTag and returns
 * isDouyinThirdAccountTag, boxed as an Object Boolean.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import cn.lannenia.im.bean.CertificationTag;

import kotlin.jvm.functions.Function1;

public final class DouyinTagMatcher implements Function1 {
    public DouyinTagMatcher() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CertificationTag) obj).isDouyinThirdAccountTag();
    }

    public DouyinTagMatcher(int i) {
    }
}
