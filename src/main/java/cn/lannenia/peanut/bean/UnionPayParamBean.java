/*
 * Holds a single private string, tn, exposed through a read-only getter.
 */
package cn.lannenia.peanut.bean;

import f41.m_2;

public final class UnionPayParamBean {
    
    @m_2
    private String tn;
    
    @m_2
    public final String getTn() {
        return tn;
    }
}
