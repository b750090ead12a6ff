package cn.lannenia.peanut.module.user.profile.ui;

import cn.lannenia.im.bean.CertificationTag;

import f01.l_2;

public final class WeiboTagMatcher implements l_2 {
    public WeiboTagMatcher() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts without checking, so a non-CertificationTag argument throws ClassCastException.
        return ((CertificationTag) obj).isWeiboThirdAccountTag();
    }

    public WeiboTagMatcher(int i) {
    }
}
