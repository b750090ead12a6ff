/*
 * Wraps the dialog_contract_update layout: inflate builds the view tree and hands its root to
 * bind, which looks up eight required child views by ID in a fixed order and stores them, with the
 * root, in final fields of a new instance. bind stops at the first ID it cannot find and throws,
 * so a caller only ever receives a binding with every field set. The root must be a
 * ConstraintLayout, or the cast in bind fails.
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

public final class ContractUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because the constructor assigns both from one argument; the
   * two names are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImg1;

  @NonNull
  public final RoundedImageView avatarImg2;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView confirmTxt;

  @NonNull
  public final TextView contractContentTxt;

  @NonNull
  public final TextView contractCreateTxt;

  public ContractUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg1, @NonNull RoundedImageView avatarImg2,
      @NonNull ImageView bgImg, @NonNull TextView cancelTxt, @NonNull ImageView closeImg,
      @NonNull TextView confirmTxt, @NonNull TextView contractContentTxt,
      @NonNull TextView contractCreateTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.avatarImg1 = avatarImg1;
    this.avatarImg2 = avatarImg2;
    this.bgImg = bgImg;
    this.cancelTxt = cancelTxt;
    this.closeImg = closeImg;
    this.confirmTxt = confirmTxt;
    this.contractContentTxt = contractContentTxt;
    this.contractCreateTxt = contractCreateTxt;
  }

  /**
   * Typed accessor that returns the root as a ConstraintLayout, while getRoot below returns the
   * same object as a plain View to satisfy ViewBinding.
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

  /**
   * Inflates with no parent, so the new root is not attached anywhere and gets no layout params
   * from a parent.
   */
  @NonNull
  public static ContractUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false for attach lets it build layout params
    // from the parent without adding the view. The view is added by hand below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contract_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. On a break out of this labeled block, id therefore
    // holds the first ID that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.avatar_img1;
      RoundedImageView avatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg1 == null) {
        break missingId;
      }

      id = R.id.avatar_img2;
      RoundedImageView avatarImg2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg2 == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.cancel_txt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.confirm_txt;
      TextView confirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmTxt == null) {
        break missingId;
      }

      id = R.id.contract_content_txt;
      TextView contractContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractContentTxt == null) {
        break missingId;
      }

      id = R.id.contract_create_txt;
      TextView contractCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractCreateTxt == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ContractUpdateBinding((ConstraintLayout) rootView, avatarImg1, avatarImg2, bgImg,
          cancelTxt, closeImg, confirmTxt, contractContentTxt, contractCreateTxt);
    }
    // Turns the numeric ID into its resource name for the message. For example, if close_img is
    // the first absent view, the message ends in a name ending with id/close_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
