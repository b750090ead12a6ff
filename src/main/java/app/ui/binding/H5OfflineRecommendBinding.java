/*
 * Inflates the dialog_h5_offline_recommend layout, or wraps an existing copy, and holds its
 * ConstraintLayout root with five children: a close icon and four TextViews. inflate delegates to
 * bind. bind resolves the IDs in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. tv_cancel, tv_confirm and tv_title come from other modules' R classes, while
 * iv_close and tv_message come from this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class H5OfflineRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the ID iv_close, so the field name and the resource name differ.
   */
  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the views as passed, with no checks; bind supplies them after confirming each was found.
   */
  public H5OfflineRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same root as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static H5OfflineRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5OfflineRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams for the root; attaching is done by addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_h5_offline_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; all five lookups run before that cast.
   */
  @NonNull
  public static H5OfflineRecommendBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Looked up first, so a missing iv_close is reported even if other IDs are also absent.
      id = R.id.iv_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // tv_cancel and tv_confirm come from the cn.lannenia.im R class and tv_title from cn.dorlalin.rtc.
      // The IDs follow those modules.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // tv_message resolves against this layout's own R class, unlike its neighbours.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five children resolved.
      return new H5OfflineRecommendBinding((ConstraintLayout) rootView, iconClose, tvCancel,
          tvConfirm, tvMessage, tvTitle);
    }
    // Example: if tv_message is absent, tv_title is not tried and the message ends with the
    // package:id/tv_message resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
