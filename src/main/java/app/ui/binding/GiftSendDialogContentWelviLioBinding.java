/*
 * Binds the gift_send_dialog_content_fans_group layout, a ConstraintLayout root with five required
 * children kept in final fields. inflate always ends in bind. bind looks the children up in
 * declared order, and a missing one aborts with a NullPointerException naming its id. Each lookup
 * uses an id whose name matches its field name.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GiftSendDialogContentWelviLioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View giftWelviLioBackgroundView;

  @NonNull
  public final RoundedImageView giftWelviLioCoverIv;

  @NonNull
  public final ImageView giftWelviLioFrameIv;

  @NonNull
  public final TextView giftWelviLioHintTxt;

  @NonNull
  public final TextView giftWelviLioJoinTxt;

  /**
   * No checks are made here; only bind ensures the views are non-null and belong to the same tree.
   */
  public GiftSendDialogContentWelviLioBinding(@NonNull ConstraintLayout rootView,
      @NonNull View giftWelviLioBackgroundView, @NonNull RoundedImageView giftWelviLioCoverIv,
      @NonNull ImageView giftWelviLioFrameIv, @NonNull TextView giftWelviLioHintTxt,
      @NonNull TextView giftWelviLioJoinTxt) {
    this.rootView = rootView;
    this.giftWelviLioBackgroundView = giftWelviLioBackgroundView;
    this.giftWelviLioCoverIv = giftWelviLioCoverIv;
    this.giftWelviLioFrameIv = giftWelviLioFrameIv;
    this.giftWelviLioHintTxt = giftWelviLioHintTxt;
    this.giftWelviLioJoinTxt = giftWelviLioJoinTxt;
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
  public static GiftSendDialogContentWelviLioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSendDialogContentWelviLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the view is attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_send_dialog_content_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSendDialogContentWelviLioBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id alive past the labelled block for the error message.
    int id;
    missingId: {
      id = R.id.giftWelviLioBackgroundView;
      // The lookup is generic in its return type, so a view of the wrong class would throw
      // ClassCastException at the assignment; declared as plain View, this one accepts any view
      // class.
      View giftWelviLioBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (giftWelviLioBackgroundView == null) {
        break missingId;
      }

      id = R.id.giftWelviLioCoverIv;
      RoundedImageView giftWelviLioCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (giftWelviLioCoverIv == null) {
        break missingId;
      }

      id = R.id.giftWelviLioFrameIv;
      ImageView giftWelviLioFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (giftWelviLioFrameIv == null) {
        break missingId;
      }

      id = R.id.giftWelviLioHintTxt;
      TextView giftWelviLioHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftWelviLioHintTxt == null) {
        break missingId;
      }

      id = R.id.giftWelviLioJoinTxt;
      TextView giftWelviLioJoinTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftWelviLioJoinTxt == null) {
        break missingId;
      }

      // Returns only after all five children are found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new GiftSendDialogContentWelviLioBinding((ConstraintLayout) rootView,
          giftWelviLioBackgroundView, giftWelviLioCoverIv, giftWelviLioFrameIv,
          giftWelviLioHintTxt, giftWelviLioJoinTxt);
    }
    // Example: if giftWelviLioCoverIv is found but giftWelviLioFrameIv is not, id still equals
    // R.id.giftWelviLioFrameIv here, so the message names the frame view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
