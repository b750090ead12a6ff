/*
 * Holds the views of the indicator_title_union_task layout: a FrameLayout root, two image views, a
 * ConstraintLayout and a TypeFontTextView, the last four found by ID. inflate creates the tree and
 * delegates to bind. bind resolves the four children in a fixed order and fails on the first one
 * absent, so an instance exists only when every field is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class IndicatorTitleUnionTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView hotTagImg;

  @NonNull
  public final AppCompatImageView indicatorBottomImg;

  @NonNull
  public final ConstraintLayout indicatorRootCl;

  @NonNull
  public final TypeFontTextView indicatorTitleTxt;

  public IndicatorTitleUnionTaskBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView hotTagImg, @NonNull AppCompatImageView indicatorBottomImg,
      @NonNull ConstraintLayout indicatorRootCl, @NonNull TypeFontTextView indicatorTitleTxt) {
    this.rootView = rootView;
    this.hotTagImg = hotTagImg;
    this.indicatorBottomImg = indicatorBottomImg;
    this.indicatorRootCl = indicatorRootCl;
    this.indicatorTitleTxt = indicatorTitleTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorTitleUnionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleUnionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching, then adds the root by hand
    // only when attachToParent is true. That path calls addView on parent, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.indicator_title_union_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleUnionTaskBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so the code after the block can name whichever
    // one failed.
    int id;
    missingId: {
      id = R.id.hotTagImg;
      AppCompatImageView hotTagImg = ViewBindings.findChildViewById(rootView, id);
      if (hotTagImg == null) {
        break missingId;
      }

      id = R.id.indicatorBottomImg;
      AppCompatImageView indicatorBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottomImg == null) {
        break missingId;
      }

      id = R.id.indicatorRootCl;
      ConstraintLayout indicatorRootCl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRootCl == null) {
        break missingId;
      }

      id = R.id.indicatorTitleTxt;
      TypeFontTextView indicatorTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTitleTxt == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new IndicatorTitleUnionTaskBinding((FrameLayout) rootView, hotTagImg,
          indicatorBottomImg, indicatorRootCl, indicatorTitleTxt);
    }
    // Reached only through a break, and any views already found are dropped. For example, if
    // indicatorRootCl is absent, the message carries that ID's full resource name even when
    // hotTagImg and indicatorBottomImg were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
