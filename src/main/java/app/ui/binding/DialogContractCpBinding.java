/*
 * Binds the contract dialog layout: two rounded avatar images with nickname texts, contract
 * content and creation texts, a hint, an operator text, a cancel text and a close image. Both
 * inflate overloads inflate the dialog layout and then call bind, so every instance built that way
 * passes bind's checks. bind looks up ten required children under the given root, one after
 * another. The first missing child ends the search with a NullPointerException naming its id, and
 * the root itself must be a ConstraintLayout. All fields are final and are set once by the
 * constructor.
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

public final class DialogContractCpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView contractContentTxt;

  @NonNull
  public final TextView contractCreateTxt;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView operatorTxt;

  @NonNull
  public final RoundedImageView mineAvatarIv;

  @NonNull
  public final TextView mineCpNikeTxt;

  @NonNull
  public final RoundedImageView otherAvatarIv;

  @NonNull
  public final TextView otherCpNikeTxt;

  public DialogContractCpBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelTxt, @NonNull ImageView closeImg,
      @NonNull TextView contractContentTxt, @NonNull TextView contractCreateTxt,
      @NonNull TextView hintTxt, @NonNull TextView operatorTxt,
      @NonNull RoundedImageView mineAvatarIv, @NonNull TextView mineCpNikeTxt,
      @NonNull RoundedImageView otherAvatarIv, @NonNull TextView otherCpNikeTxt) {
    this.rootLayout = rootLayout;
    this.cancelTxt = cancelTxt;
    this.closeImg = closeImg;
    this.contractContentTxt = contractContentTxt;
    this.contractCreateTxt = contractCreateTxt;
    this.hintTxt = hintTxt;
    this.operatorTxt = operatorTxt;
    this.mineAvatarIv = mineAvatarIv;
    this.mineCpNikeTxt = mineCpNikeTxt;
    this.otherAvatarIv = otherAvatarIv;
    this.otherCpNikeTxt = otherCpNikeTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogContractCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the view keeps the layout's own root params only as far as
    // the inflater can apply them without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step from inflation, so bind always receives the new root rather
    // than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_contract_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractCpBinding bind(@NonNull View rootView) {
    // The id is updated before each lookup so that the exception after the block reports the right
    // view. For example, if all four cp-prefixed texts exist but cpOperatorTxt is absent, the
    // message names cpOperatorTxt.
    int id;
    missingId: {
      id = R.id.cpCancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.cpCloseImg;
      // findChildViewById is generic, and assigning its result to ImageView casts it. A view
      // carrying this id but of an unrelated class throws ClassCastException here, not the
      // missing-view error.
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.cpContractContentTxt;
      TextView contractContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractContentTxt == null) {
        break missingId;
      }

      id = R.id.cpContractCreateTxt;
      TextView contractCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractCreateTxt == null) {
        break missingId;
      }

      id = R.id.cpHintTxt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.cpOperatorTxt;
      TextView operatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (operatorTxt == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing, because only the first
      // failure is seen.
      id = R.id.mineAvatarIv;
      RoundedImageView mineAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarIv == null) {
        break missingId;
      }

      id = R.id.mineCpNikeTxt;
      TextView mineCpNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineCpNikeTxt == null) {
        break missingId;
      }

      id = R.id.otherAvatarIv;
      RoundedImageView otherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarIv == null) {
        break missingId;
      }

      id = R.id.otherCpNikeTxt;
      TextView otherCpNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherCpNikeTxt == null) {
        break missingId;
      }

      // The root cast happens only after all ten children are found. A wrong root type therefore
      // surfaces only when every child id is present.
      return new DialogContractCpBinding((ConstraintLayout) rootView, cancelTxt, closeImg,
          contractContentTxt, contractCreateTxt, hintTxt, operatorTxt, mineAvatarIv, mineCpNikeTxt,
          otherAvatarIv, otherCpNikeTxt);
    }
    // getResourceName throws its own exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
