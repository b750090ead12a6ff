/*
 * Pager title view that inflates its layout into itself and adds 3 dp of right padding, converted
 * to pixels. The String constructor writes the title into the layout's text view. The b and c
 * overrides call the parent first and then set the selected state to false and true respectively.
 */
package cn.lannenia.peanut.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lannenia.peanut.R;

import app.util.DensityUtils;

import f41.m_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class ValviTraTitleView extends CommonPagerTitleView {

    public ValviTraTitleView(@m_2 Context context) {
        super(context);
        int padding = DensityUtils.dpToPx(context, 3.0F);
        View.inflate(context, R.layout.indicator_title_pretty_num, this);
        setPadding(0, 0, padding, 0);
    }

    public ValviTraTitleView(@m_2 Context context, @m_2 String title) {
        this(context);
        TextView textView = (TextView) this.findViewById(R.id.prettyIndicatorTxt);
        textView.setText(title);
    }

    @Override
    public void b(int i, int i1) {
        super.b(i, i1);
        setSelected(false);
    }

    @Override
    public void c(int i, int i1) {
        super.c(i, i1);
        setSelected(true);
    }
}
