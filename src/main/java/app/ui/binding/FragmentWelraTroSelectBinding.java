/*
 * Binds the fragment_ai_avatar_select layout to typed final fields; its FrameLayout root holds an
 * EmptyView, a PullRefreshLayout and a RecyclerView. Both inflate overloads inflate that layout
 * and hand the root to bind. bind looks up the three children in order and fails with the id of
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class FragmentWelraTroSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyView aiImgEmpty;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public FragmentWelraTroSelectBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView aiImgEmpty, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.aiImgEmpty = aiImgEmpty;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelraTroSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelraTroSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params and bind gets this
    // layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelraTroSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_img_empty;
      EmptyView aiImgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aiImgEmpty == null) {
        break missingId;
      }

      id = R.id.pullRefresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // This id constant comes from a different R class than the others. The lookup compares only
      // the integer id, so the view in the inflated tree must carry this exact value.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentWelraTroSelectBinding((FrameLayout) rootView, aiImgEmpty, pullRefresh,
          rvList);
    }
    // id still holds the value of the failed lookup, so getResourceName yields the full
    // package:type/name string of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
