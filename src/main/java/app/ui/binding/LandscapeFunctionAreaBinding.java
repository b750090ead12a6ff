/*
 * Wraps layout_landscape_right_function_area and holds its root ConstraintLayout and three child
 * views. Both inflate overloads create the view tree and pass it to bind. bind resolves the three
 * children by id in a fixed order and builds the holder only when none is missing. Once built, the
 * fields never change, and they refer to views owned by the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LandscapeFunctionAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although the field is named like a list, it is looked up and typed as a FrameLayout.
   */
  @NonNull
  public final FrameLayout conversationRv;

  @NonNull
  public final AppCompatTextView moreConversationTv;

  @NonNull
  public final AppCompatImageView moreFunctionImg;

  public LandscapeFunctionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout conversationRv, @NonNull AppCompatTextView moreConversationTv,
      @NonNull AppCompatImageView moreFunctionImg) {
    this.rootView = rootView;
    this.conversationRv = conversationRv;
    this.moreConversationTv = moreConversationTv;
    this.moreFunctionImg = moreFunctionImg;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the same object as getRoot, keeping its ConstraintLayout type.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeFunctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeFunctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout params; it is attached by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_landscape_right_function_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeFunctionAreaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so break leaves with the id that was not
    // found. For example, if only moreFunctionImg is missing, the first two lookups succeed and
    // the exception names moreFunctionImg.
    missingId: {
      id = R.id.conversationRv;
      FrameLayout conversationRv = ViewBindings.findChildViewById(rootView, id);
      if (conversationRv == null) {
        break missingId;
      }

      id = R.id.moreConversationTv;
      AppCompatTextView moreConversationTv = ViewBindings.findChildViewById(rootView, id);
      if (moreConversationTv == null) {
        break missingId;
      }

      id = R.id.moreFunctionImg;
      AppCompatImageView moreFunctionImg = ViewBindings.findChildViewById(rootView, id);
      if (moreFunctionImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new LandscapeFunctionAreaBinding((ConstraintLayout) rootView, conversationRv,
          moreConversationTv, moreFunctionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
