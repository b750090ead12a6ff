// Stand-in for the support library's ScrollingView, named by the served SmartRefreshLayout 2.1.0
// (built on the pre-AndroidX support library): AndroidX's interface under the old name.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
