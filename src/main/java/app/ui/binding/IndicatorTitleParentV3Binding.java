/*
 * Binds the indicator_title_parent_v3 layout, whose root is a FrameLayout, to typed fields: a
 * badge, two AppCompatImageView images, an inner ConstraintLayout and a TypeFontTextView title.
 * inflate builds the tree and calls bind. bind finds the five children in order and throws a
 * NullPointerException naming the first one missing. rootView and rootLayout hold the same
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class IndicatorTitleParentV3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set from the constructor's rootView argument, not looked up by id, so it always equals
   * rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView indicatorBadgeIv;

  @NonNull
  public final AppCompatImageView indicatorBottomLinePagV3;

  @NonNull
  public final AppCompatImageView indicatorHeartPagV3;

  /**
   * An inner ConstraintLayout found by id; it is a different view from the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout indicatorRootV3Cl;

  @NonNull
  public final TypeFontTextView indicatorTitleV3Txt;

  public IndicatorTitleParentV3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView indicatorBadgeIv, @NonNull AppCompatImageView indicatorBottomLinePagV3,
      @NonNull AppCompatImageView indicatorHeartPagV3,
      @NonNull ConstraintLayout indicatorRootV3Cl,
      @NonNull TypeFontTextView indicatorTitleV3Txt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.indicatorBadgeIv = indicatorBadgeIv;
    this.indicatorBottomLinePagV3 = indicatorBottomLinePagV3;
    this.indicatorHeartPagV3 = indicatorHeartPagV3;
    this.indicatorRootV3Cl = indicatorRootV3Cl;
    this.indicatorTitleV3Txt = indicatorTitleV3Txt;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorTitleParentV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent: nothing is attached, and the root's XML layout
    // params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleParentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_title_parent_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleParentV3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, so at most one missing id is reported
    // per call. For example, if indicatorHeartPagV3 and indicatorTitleV3Txt are both missing, only
    // indicatorHeartPagV3 is named.
    missingId: {
      id = R.id.indicatorBadgeIv;
      ImageView indicatorBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBadgeIv == null) {
        break missingId;
      }

      id = R.id.indicatorBottomLinePagV3;
      AppCompatImageView indicatorBottomLinePagV3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottomLinePagV3 == null) {
        break missingId;
      }

      id = R.id.indicatorHeartPagV3;
      AppCompatImageView indicatorHeartPagV3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHeartPagV3 == null) {
        break missingId;
      }

      id = R.id.indicatorRootV3Cl;
      ConstraintLayout indicatorRootV3Cl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRootV3Cl == null) {
        break missingId;
      }

      id = R.id.indicatorTitleV3Txt;
      TypeFontTextView indicatorTitleV3Txt = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTitleV3Txt == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with ClassCastException,
      // after all children have been found.
      return new IndicatorTitleParentV3Binding((FrameLayout) rootView, indicatorBadgeIv,
          indicatorBottomLinePagV3, indicatorHeartPagV3, indicatorRootV3Cl, indicatorTitleV3Txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
