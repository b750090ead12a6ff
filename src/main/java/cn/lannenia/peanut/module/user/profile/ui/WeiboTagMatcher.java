/*
 * Kotlin predicate that casts its argument to CertificationTag and returns isWeiboThirdAccountTag
 * as a boxed Boolean, in the same way as DouyinTagMatcher.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import cn.lannenia.im.bean.CertificationTag;

import kotlin.jvm.functions.Function1;

public final class WeiboTagMatcher implements Function1 {
    public WeiboTagMatcher() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CertificationTag) obj).isWeiboThirdAccountTag();
    }

    public WeiboTagMatcher(int i) {
    }
}
