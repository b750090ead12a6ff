/*
 * Binds the layout_activity_single_chat layout, whose ConstraintLayout root is also exposed as
 * rootContainer. bind resolves six required children by ID in a fixed order and wraps the
 * include_title_bar view in a nested TitleBarBinding. It throws naming the first missing ID.
 * inflate builds the tree detached, attaches it on request and delegates to bind, so both paths
 * run the same checks.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

import app.common.binding.TitleBarBinding;

public final class SingleChatActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGroupCp;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flTopView;

  /**
   * Holds the nested binding for the include_title_bar view, not the included view itself; the
   * title bar's views are reached through this object.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView ivBlur;

  /**
   * Same object as rootView, filled by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout topTips;

  public SingleChatActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGroupCp,
      @NonNull FrameLayout container, @NonNull FrameLayout flTopView,
      @NonNull TitleBarBinding titleBar, @NonNull ImageView ivBlur,
      @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout topTips) {
    this.rootView = rootView;
    this.btnGroupCp = btnGroupCp;
    this.container = container;
    this.flTopView = flTopView;
    this.titleBar = titleBar;
    this.ivBlur = ivBlur;
    this.rootContainer = rootContainer;
    this.topTips = topTips;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_single_chat, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChatActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_group_cp;
      TextView btnGroupCp = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupCp == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs only once the included root is found, and the nested binding it returns is what gets
      // stored in titleBar.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      // No id is set for this step, so a root of the wrong type throws ClassCastException rather
      // than the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.top_tips;
      FrameLayout topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      return new SingleChatActivityBinding((ConstraintLayout) rootView, btnGroupCp, container,
          flTopView, binding_includeTitleBar, ivBlur, rootContainer, topTips);
    }
    // Example: if top_tips is absent, every earlier lookup succeeded and the message names the
    // top_tips resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
