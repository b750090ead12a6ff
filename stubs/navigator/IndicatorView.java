// Stand-in for MagicIndicator's indicator interface (not served by the registry), under the name the
// app's code gives it: the line or shape drawn under the titles, told the pager's events and where
// each title lies.
package navigator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IndicatorView {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
