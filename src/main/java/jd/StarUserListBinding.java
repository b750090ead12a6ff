/*
 * Binds the star member list page. bind finds the title bar and wraps it in its own binding, then
 * finds the tab indicator and the pager. It builds the binding only when all three exist, and
 * inflate creates the tree from the layout resource first. The root must be a LinearLayout.
 */
package jd;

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
import databinding.StarTitleActionBarBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to R.layout.activity_star_user_list: the title bar, the tabs of the star's
 * identity groups and the pager of their members.
 */
public final class StarUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as its own binding, so the title bar's inner views are reached through titleBar rather
   * than through fields here.
   */
  @NonNull
  public final StarTitleActionBarBinding titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private StarUserListBinding(@NonNull LinearLayout rootView,
      @NonNull StarTitleActionBarBinding titleBar, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_star_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the title bar before the later lookups means a fault inside it is thrown by its
      // own bind, before the indicator or pager is checked.
      StarTitleActionBarBinding binding_titleBar = StarTitleActionBarBinding.bind(titleBar);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new StarUserListBinding((LinearLayout) rootView, binding_titleBar, magicIndicator,
          viewPager);
    }
    // Reached only through a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
