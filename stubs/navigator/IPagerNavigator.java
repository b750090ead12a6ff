// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator, not served by
// the registry), under the name the app's code gives it: what a MagicIndicator shows and hands the
// pager's events to.
package navigator;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
