/*
 * Holds typed references to the share user list screen: a container title bar, a MagicIndicator
 * tab strip and a ViewPager below it. Both inflate overloads inflate activity_share_user_list and
 * pass the root to bind; the three-argument one attaches it by hand when asked. bind wraps
 * title_bar in a StarTitleContainerBarBinding, finds the indicator and the pager, and throws
 * naming the first id it cannot find. The indicator comes from the MagicIndicator library, the
 * pager from AndroidX.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.lannenia.peanut.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to R.layout.activity_share_user_list, the star's share-and-invite screen: the
 * title bar, the tabs and the pager of contact lists under them.
 */
public final class ActivityShareUserListBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind casts to; a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A StarTitleContainerBarBinding built from the title_bar view, not the view itself.
   */
  @NonNull
  public final StarTitleContainerBarBinding titleBar;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityShareUserListBinding(@NonNull LinearLayout rootView,
      @NonNull StarTitleContainerBarBinding titleBar, @NonNull MagicIndicator tabIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only; addView below attaches it and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserListBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and leaves id on the failing lookup, so with both the
    // indicator and the pager absent, tab_indicator is reported.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      StarTitleContainerBarBinding binding_titleBar = StarTitleContainerBarBinding.bind(titleBar);

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityShareUserListBinding((LinearLayout) rootView, binding_titleBar,
          tabIndicator, viewPager);
    }
    // The id is resolved to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
