/*
 * Holds a nested UnionPayParamBean, exposed only through a read-only getter.
 */
package cn.lannenia.peanut.bean;

import f41.m_2;

public final class UnionPayBean {
    @m_2
    private UnionPayParamBean pay_param;
    
    @m_2
    public final UnionPayParamBean getPay_param() {
        return pay_param;
    }
}
