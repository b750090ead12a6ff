/*
 * Wraps the tip dialog layout dialog_gift_exhibition_tip and exposes its root ConstraintLayout
 * plus five child views as final fields. Both inflate overloads end in bind. Callers can also pass
 * an already inflated root straight to bind. bind finds each child by id in a fixed order and
 * constructs the holder only when all five are present. Otherwise it throws, naming the first id
 * it could not find.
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

public final class GiftExhibitionTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tipCancelTv;

  @NonNull
  public final ImageView tipCloseImg;

  @NonNull
  public final TextView tipConfirmTv;

  @NonNull
  public final TextView tipMessageTv;

  @NonNull
  public final TextView tipTitleTv;

  /**
   * Only assigns the fields and checks nothing; it is bind that makes sure every view comes from
   * the same root.
   */
  public GiftExhibitionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tipCancelTv, @NonNull ImageView tipCloseImg,
      @NonNull TextView tipConfirmTv, @NonNull TextView tipMessageTv,
      @NonNull TextView tipTitleTv) {
    this.rootView = rootView;
    this.tipCancelTv = tipCancelTv;
    this.tipCloseImg = tipCloseImg;
    this.tipConfirmTv = tipConfirmTv;
    this.tipMessageTv = tipMessageTv;
    this.tipTitleTv = tipTitleTv;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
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
  public static GiftExhibitionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftExhibitionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done separately below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gift_exhibition_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftExhibitionTipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and break leaves this block, id
    // still names the missing view. For example, if tipCloseImg is absent, the second lookup fails
    // and the message names tipCloseImg.
    missingId: {
      id = R.id.tipCancelTv;
      TextView tipCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (tipCancelTv == null) {
        break missingId;
      }

      id = R.id.tipCloseImg;
      ImageView tipCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (tipCloseImg == null) {
        break missingId;
      }

      id = R.id.tipConfirmTv;
      TextView tipConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (tipConfirmTv == null) {
        break missingId;
      }

      id = R.id.tipMessageTv;
      TextView tipMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (tipMessageTv == null) {
        break missingId;
      }

      id = R.id.tipTitleTv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new GiftExhibitionTipBinding((ConstraintLayout) rootView, tipCancelTv, tipCloseImg,
          tipConfirmTv, tipMessageTv, tipTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
