// Stand-in for MagicIndicator's title view interface (not served by the registry), under the name the
// app's code gives it. A title is told when it is selected (c) or deselected (b), and how far it
// enters (a) or leaves (d) while the pager scrolls.
package navigator;

public interface PagerTitleView {
    void a(int index, int totalCount, float enterPercent, boolean leftToRight);

    void b(int index, int totalCount);

    void c(int index, int totalCount);

    void d(int index, int totalCount, float leavePercent, boolean leftToRight);
}
