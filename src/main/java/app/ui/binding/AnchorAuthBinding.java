/*
 * Holds typed references to the views of the activity_anchor_auth layout so callers need no
 * lookups of their own. The inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by ID, wraps the included title bar in a TitleBarBinding and passes
 * everything to the constructor. A missing child makes bind throw, so an instance exists only when
 * every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AnchorAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView alreadyAuthText;

  @NonNull
  public final RecyclerView anchorAuthList;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RecyclerView otherAuthList;

  @NonNull
  public final TextView otherAuthText;

  /**
   * Same object as rootLayout: bind passes the root view, cast to ConstraintLayout, for both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Space topSpace;

  public AnchorAuthBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView alreadyAuthText, @NonNull RecyclerView anchorAuthList,
      @NonNull RoundedImageView backgroundImage, @NonNull TitleBarBinding titleBar,
      @NonNull RecyclerView otherAuthList, @NonNull TextView otherAuthText,
      @NonNull ConstraintLayout containerLayout, @NonNull Space topSpace) {
    this.rootLayout = rootLayout;
    this.alreadyAuthText = alreadyAuthText;
    this.anchorAuthList = anchorAuthList;
    this.backgroundImage = backgroundImage;
    this.titleBar = titleBar;
    this.otherAuthList = otherAuthList;
    this.otherAuthText = otherAuthText;
    this.containerLayout = containerLayout;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static AnchorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView attaches instead, so the value passed to
    // bind is the inflated root rather than the parent. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_anchor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first view not found. The fixed order decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.already_auth_tv;
      TextView alreadyAuthText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAuthText == null) {
        break missingId;
      }

      id = R.id.anchor_auth_rv;
      RecyclerView anchorAuthList = ViewBindings.findChildViewById(rootView, id);
      if (anchorAuthList == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the include's root is looked up here; that root is handed to TitleBarBinding.bind.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.other_auth_rv;
      RecyclerView otherAuthList = ViewBindings.findChildViewById(rootView, id);
      if (otherAuthList == null) {
        break missingId;
      }

      id = R.id.other_auth_tv;
      TextView otherAuthText = ViewBindings.findChildViewById(rootView, id);
      if (otherAuthText == null) {
        break missingId;
      }

      // This cast runs before the top_space check, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than a missing-ID message.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new AnchorAuthBinding((ConstraintLayout) rootView, alreadyAuthText, anchorAuthList,
          backgroundImage, binding_titleBar, otherAuthList, otherAuthText, containerLayout,
          topSpace);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing bg_iv gives a message ending in id/bg_iv after two successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
