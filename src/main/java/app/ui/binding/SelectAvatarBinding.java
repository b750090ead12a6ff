/*
 * Inflates the activity_select_avatar layout and binds its ConstraintLayout root, an included
 * title bar, an indicator row, a text view and a view pager. The title bar is wrapped in its own
 * nested binding, built from the included view. The other children are found by id directly. bind
 * checks children in a fixed order and throws, naming the first missing id, before any binding is
 * created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

public final class SelectAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a single view. Its own fields give access to the included title
   * bar's children.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final LinearLayout indicatorGroup;

  @NonNull
  public final TextView tvSetAvatar;

  @NonNull
  public final HackyViewPager viewPager;

  public SelectAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull LinearLayout indicatorGroup, @NonNull TextView tvSetAvatar,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.indicatorGroup = indicatorGroup;
    this.tvSetAvatar = tvSetAvatar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAvatarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      // The include's root is fetched as a plain View because only the nested binding below needs
      // its concrete type.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Binding of the include's children is handed to TitleBarBinding.bind. Any exception it
      // throws propagates out of this method, not through the missing-id message below.
      TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.indicatorGroup;
      LinearLayout indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.tvSetAvatar;
      TextView tvSetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAvatar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SelectAvatarBinding((ConstraintLayout) rootView, titleBar, indicatorGroup,
          tvSetAvatar, viewPager);
    }
    // id still holds the last id assigned before the break. That is the first lookup in order that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
