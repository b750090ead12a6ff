/*
 * Binds dialog_trend_publish: a ConstraintLayout root with a rounded background image, a divider
 * view, a RecyclerView of items and a cancel text view. bind looks these up in a fixed order,
 * mixing ids from the app's R with one from cn.lannenia.im.R, and reuses the root as clContent.
 * The first lookup that fails raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * A view binding class for the layout {@code R.layout.dialog_trend_publish}.
 */
public final class TrendPublishDialogBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the cast root in bind, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvCancel;

  /**
   * The constructor takes ivBg, dividerLine and clContent in an order that differs from the field
   * declarations, so arguments must follow this parameter list.
   */
  public TrendPublishDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBg, @NonNull View dividerLine,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvItems, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dividerLine = dividerLine;
    this.ivBg = ivBg;
    this.rvItems = rvItems;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendPublishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendPublishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true; that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trend_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendPublishDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // The field is named ivBg, but the id searched is bg_view, so look in the layout for bg_view
      // when changing this view.
      id = R.id.bg_view;
      RoundedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The root is cast after the bg_view and dividerLine checks, so a missing child in those two
      // is reported before any ClassCastException from a non-ConstraintLayout root.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // This id is taken from cn.lannenia.im.R, not the app's R. The layout must hold a view under
      // that id for bind() to succeed.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast again here, and it is the same object already held in clContent.
      return new TrendPublishDialogBinding((ConstraintLayout) rootView, ivBg, dividerLine, clContent, rvItems, tvCancel);
    }
    // id is the value set just before the failing lookup, including the cn.lannenia.im.R id when
    // tv_cancel is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
