package cn.lannenia.peanut.module.user.profile.ui;

import cn.lannenia.im.bean.CertificationTag;

import f01.l_2;

public final class DouyinTagMatcher implements l_2 {
    public DouyinTagMatcher() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if given anything but a CertificationTag.
        return ((CertificationTag) obj).isDouyinThirdAccountTag();
    }

    public DouyinTagMatcher(int i) {
    }
}
