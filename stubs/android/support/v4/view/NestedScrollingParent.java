// Stand-in for the support library's NestedScrollingParent, which the served SmartRefreshLayout 2.1.0
// (built on the pre-AndroidX support library) implements: AndroidX's interface under the old name, so
// that AndroidX scrolling children hand their nested scrolls to the layout.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
