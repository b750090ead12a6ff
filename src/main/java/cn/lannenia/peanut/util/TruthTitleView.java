/*
 * Pager title view that inflates its layout into itself. The resource-id constructor applies that
 * id as the icon's background. The b and c overrides run the parent's logic first and then set the
 * selected state to false and true respectively.
 */
package cn.lannenia.peanut.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lannenia.peanut.R;

import f41.m_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class TruthTitleView extends CommonPagerTitleView {

    public TruthTitleView(@m_2 Context context) {
        super(context);
        View.inflate(context, R.layout.indicator_title_truth, this);
    }

    public TruthTitleView(@m_2 Context context, int resId) {
        this(context);
        ImageView iconView = this.findViewById(R.id.truthIndicatorIv);
        iconView.setBackgroundResource(resId);
    }

    @Override
    public void b(int i, int i1) {
        super.b(i, i1);
        this.setSelected(false);
    }

    @Override
    public void c(int i, int i1) {
        super.c(i, i1);
        this.setSelected(true);
    }
}
