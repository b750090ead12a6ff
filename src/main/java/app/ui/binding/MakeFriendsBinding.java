/*
 * Binds a layout whose ConstraintLayout root holds an EmptyView, a MagicIndicator, a
 * NoScrollViewPager and a PullRefreshLayout. The inflate overloads create the tree and call bind,
 * which resolves the four children in a fixed order and throws on the first absent one. Unlike
 * CommGuardListBinding, here the PullRefreshLayout is a child found by ID, not the root, so
 * rootView and homePullRefresh are different objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MakeFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final MagicIndicator homeFeedTypeIndicator;

  @NonNull
  public final NoScrollViewPager homeListPageVp;

  @NonNull
  public final PullRefreshLayout homePullRefresh;

  /**
   * Arguments must arrive in bind's order. Each field is set from its argument unchanged and
   * without checks.
   */
  public MakeFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull MagicIndicator homeFeedTypeIndicator, @NonNull NoScrollViewPager homeListPageVp,
      @NonNull PullRefreshLayout homePullRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.homeFeedTypeIndicator = homeFeedTypeIndicator;
    this.homeListPageVp = homeListPageVp;
    this.homePullRefresh = homePullRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not turned into layout
   * params.
   */
  @NonNull
  public static MakeFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static MakeFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the return value is the layout's own root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_make_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This ID is taken from cn.dorlalin.rtc.R while the others come from the app's R. The layout
      // must use that exact ID, or empty_view is reported missing.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Example: if empty_view resolves but this indicator is absent, id now holds
      // R.id.home_feed_type_indicator and the message names it. The pager and refresh layout are
      // not looked up.
      id = R.id.home_feed_type_indicator;
      MagicIndicator homeFeedTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedTypeIndicator == null) {
        break missingId;
      }

      id = R.id.home_list_page_vp;
      NoScrollViewPager homeListPageVp = ViewBindings.findChildViewById(rootView, id);
      if (homeListPageVp == null) {
        break missingId;
      }

      id = R.id.home_pull_refresh;
      PullRefreshLayout homePullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePullRefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new MakeFriendsBinding((ConstraintLayout) rootView, emptyView, homeFeedTypeIndicator,
          homeListPageVp, homePullRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
