// Stand-in for MagicIndicator's IPagerIndicator (not served by the registry): the indicator of a
// CommonNavigator; the calls are navigator.IndicatorView's.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import navigator.IndicatorView;

public interface IPagerIndicator extends IndicatorView {
}
