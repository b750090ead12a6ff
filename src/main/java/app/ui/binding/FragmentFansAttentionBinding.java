/*
 * Binds the fragment_fans_attention layout, whose only required child is a BannerViewPager found
 * under R.id.view_pager. Inflating and binding an existing view both go through bind, which either
 * returns a binding holding the root and that pager or throws naming the missing ID.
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

import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.view.BannerViewPager;

public final class FragmentFansAttentionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager viewPager;

  public FragmentFansAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentFansAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so layout params come from parent when one is
    // given; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_fans_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansAttentionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break straight to the exception below, skipping the
    // return; the cast of the root throws ClassCastException for any root that is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.view_pager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFansAttentionBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
