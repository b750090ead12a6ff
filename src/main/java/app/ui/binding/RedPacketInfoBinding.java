/*
 * Binds a dialog layout whose ConstraintLayout root holds ten required children: image views, text
 * views, a TypeFontTextView and a ViewStub. Every inflate and bind path converges on bind, which
 * resolves the children in field order and throws on the first one that is missing, so a returned
 * binding never holds a null view. The fields are final, so one binding belongs to one inflated
 * dialog view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/** ViewBinding for {@code R.layout.dialog_red_packet_info}. */
public final class RedPacketInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView diamondNameTv;

  @NonNull
  public final TypeFontTextView diamondTv;

  /**
   * Refers to the stub itself; once inflated, a ViewStub removes itself from the hierarchy, so
   * this field keeps pointing at the detached stub rather than the inflated content, and a second
   * inflate call on it fails.
   */
  @NonNull
  public final ViewStub rVs;

  @NonNull
  public final ImageView redOpenIv;

  /**
   * Declared and looked up as a TextView, so the layout element with ID red_tip_iv must be a
   * TextView or a subclass, else bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final TextView redTipIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Takes the views in the same order bind passes them and stores them as given.
   */
  public RedPacketInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull TextView diamondNameTv,
      @NonNull TypeFontTextView diamondTv, @NonNull ViewStub rVs, @NonNull ImageView redOpenIv,
      @NonNull TextView redTipIv, @NonNull TextView titleTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.diamondNameTv = diamondNameTv;
    this.diamondTv = diamondTv;
    this.rVs = rVs;
    this.redOpenIv = redOpenIv;
    this.redTipIv = redTipIv;
    this.titleTv = titleTv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to produce layout params for the root, because
    // attachToRoot is always false here.
    View root = inflater.inflate(R.layout.dialog_red_packet_info, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.diamond_name_tv;
      TextView diamondNameTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondNameTv == null) {
        break missingId;
      }

      id = R.id.diamond_tv;
      TypeFontTextView diamondTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.r_vs;
      // If the stub has already been inflated it is gone from the tree, so calling bind on such a
      // view stops here and throws for r_vs.
      ViewStub rVs = ViewBindings.findChildViewById(rootView, id);
      if (rVs == null) {
        break missingId;
      }

      id = R.id.red_open_iv;
      ImageView redOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (redOpenIv == null) {
        break missingId;
      }

      id = R.id.red_tip_iv;
      TextView redTipIv = ViewBindings.findChildViewById(rootView, id);
      if (redTipIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new RedPacketInfoBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv,
          diamondNameTv, diamondTv, rVs, redOpenIv, redTipIv, titleTv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
