/*
 * Callback pair for a rare-item banner: bind attaches a RareBean and a button-click listener, and
 * unbind releases them.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.rare;

import rarebean.RareBean;

import f41.l_2;
import f41.m_2;

public interface RareBannerListener {
    void onBannerBind(@l_2 RareBean data, @m_2 RareBannerView.OnRareViewListener onBtnClickListener);

    void onBannerUnbind();
}
