/*
 * A callback that receives a CommonIndicatorTitleView so the implementer can set it up.
 */
package cn.lannenia.peanut.util;

import cn.lannenia.common.view.indicator.CommonIndicatorTitleView;

public interface IndicatorTitleInitializer {

    void initTitleView(@f41.l_2 CommonIndicatorTitleView titleView);
}
