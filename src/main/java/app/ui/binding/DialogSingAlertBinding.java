/*
 * Collects the eight required child views of the dialog_sing_alert layout into final typed fields.
 * These include a content container, title and message texts, a cancel text, a background image
 * and close and cd images. inflate produces the view tree, bind finds each child, and the
 * constructor records them with the root. If any lookup fails, the binding is never created, and
 * bind throws with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogSingAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final ImageView cdIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView titleTv;

  /**
   * A Space takes up room and draws nothing, yet it is still required. Removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  /**
   * Stores the arguments as given. No lookup happens here, so all id checking lives in bind.
   */
  public DialogSingAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgView, @NonNull ImageView cdIv, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentView, @NonNull TextView titleTv, @NonNull Space topSpace,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cdIv = cdIv;
    this.closeIv = closeIv;
    this.contentView = contentView;
    this.titleTv = titleTv;
    this.topSpace = topSpace;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and needs to be
    // added somewhere, for example set as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching, if requested, happens through
    // addView on the next lines.
    View root = inflater.inflate(R.layout.dialog_sing_alert, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for each id in the order listed and stops at the first one that is not
   * found. Success requires all eight children.
   */
  @NonNull
  public static DialogSingAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cd_iv;
      ImageView cdIv = ViewBindings.findChildViewById(rootView, id);
      if (cdIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R, not this module's R. The layout's tv_cancel must hold the
      // value of that constant, or the lookup returns null and bind throws.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException,
      // not with the missing-view message.
      return new DialogSingAlertBinding((ConstraintLayout) rootView, bgView, cdIv, closeIv,
          contentView, titleTv, topSpace, tvCancel, tvMessage);
    }
    // Only a break reaches this line, so id names the child that was absent when the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
