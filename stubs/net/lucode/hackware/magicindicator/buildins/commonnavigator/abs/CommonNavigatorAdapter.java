// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served by the registry): a navigator
// adapter whose titles and indicator are IPagerTitleView and IPagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import navigator.NavigatorAdapter;

public abstract class CommonNavigatorAdapter extends NavigatorAdapter {

    @Override
    public abstract IPagerTitleView getTitleView(Context context, int index);

    @Override
    public abstract IPagerIndicator getIndicator(Context context);
}
