// Stand-in for MagicIndicator's IPagerTitleView (not served by the registry): a title of a
// CommonNavigator; the calls are navigator.PagerTitleView's.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import navigator.PagerTitleView;

public interface IPagerTitleView extends PagerTitleView {
}
