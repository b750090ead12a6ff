/*
 * Single-method contract for items that expose a nullable URL to play.
 */
package cn.lannenia.peanut.bean.trend;

import f41.m_2;

public interface IScrollPlay {

    @m_2
    public String getUrl();
}
