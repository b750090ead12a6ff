/*
 * Wraps the dialog_contract_create layout, exposing its ConstraintLayout root and nine child
 * views: two rounded avatar images, a background image, a gift icon and five text views. inflate
 * builds the tree and delegates to bind. bind resolves each child by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id not found. Callers reach
 * the views through the public final fields; getRoot and getRootLayout both return the same root.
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

public final class ContractCreateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage1;

  @NonNull
  public final RoundedImageView avatarImage2;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contractContentButton;

  @NonNull
  public final TextView contractContentText;

  @NonNull
  public final TextView contractCreateText;

  @NonNull
  public final TextView countTimerText;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public static ContractCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no layout params from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contract_create, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Arguments are positional and five of them share the TextView type, so swapping two of them
   * compiles but wires the wrong view to a field; bind passes them in declaration order.
   */
  public ContractCreateDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarImage1, @NonNull RoundedImageView avatarImage2,
      @NonNull ImageView backgroundImage, @NonNull TextView cancelText,
      @NonNull TextView contractContentButton, @NonNull TextView contractContentText,
      @NonNull TextView contractCreateText, @NonNull TextView countTimerText,
      @NonNull ImageView giftIcon) {
    this.rootLayout = rootLayout;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.backgroundImage = backgroundImage;
    this.cancelText = cancelText;
    this.contractContentButton = contractContentButton;
    this.contractContentText = contractContentText;
    this.contractCreateText = contractCreateText;
    this.countTimerText = countTimerText;
    this.giftIcon = giftIcon;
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
  public static ContractCreateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and the first one returning null ends the block with id still
    // set to that lookup. A layout missing both cancel_txt and gift_icon therefore reports only
    // cancel_txt.
    missingId: {
      id = R.id.avatar_img1;;
      RoundedImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = R.id.avatar_img2;;
      RoundedImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = R.id.bg_img;;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cancel_txt;;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contract_content_btn;;
      TextView contractContentButton = ViewBindings.findChildViewById(rootView, id);
      if (contractContentButton == null) {
        break missingId;
      }

      id = R.id.contract_content_txt;;
      TextView contractContentText = ViewBindings.findChildViewById(rootView, id);
      if (contractContentText == null) {
        break missingId;
      }

      id = R.id.contract_create_txt;;
      TextView contractCreateText = ViewBindings.findChildViewById(rootView, id);
      if (contractCreateText == null) {
        break missingId;
      }

      id = R.id.count_timer_tv;;
      TextView countTimerText = ViewBindings.findChildViewById(rootView, id);
      if (countTimerText == null) {
        break missingId;
      }

      id = R.id.gift_icon;;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast here, so a root that is not a
      // ConstraintLayout fails with ClassCastException even though every child exists.
      return new ContractCreateDialogBinding((ConstraintLayout) rootView, avatarImage1,
          avatarImage2, backgroundImage, cancelText, contractContentButton, contractContentText,
          contractCreateText, countTimerText, giftIcon);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
