/*
 * Wraps the views of the attach_dialog_send_gift_item layout in typed final fields, so callers
 * reach the gift image, name, power, price and score views without their own lookups. The inflate
 * methods build the view tree and pass its root to bind. bind resolves each required child by id
 * in a fixed order and throws with the resource name of the first one it cannot find. The root
 * view is kept twice, as rootLayout and itemLayout.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class AttachGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView attachGiftIv;

  @NonNull
  public final TextView attachGiftNameTxt;

  @NonNull
  public final TextView attachGiftPowerTxt;

  @NonNull
  public final TypeFontTextView attachGiftPriceTxt;

  @NonNull
  public final TypeFontTextView attachGiftScoreTxt;

  /**
   * Same object as rootLayout; bind casts rootView once for each of the two fields.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  public AttachGiftItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView attachGiftIv,
      @NonNull TextView attachGiftNameTxt, @NonNull TextView attachGiftPowerTxt,
      @NonNull TypeFontTextView attachGiftPriceTxt, @NonNull TypeFontTextView attachGiftScoreTxt,
      @NonNull ConstraintLayout itemLayout) {
    this.rootLayout = rootLayout;
    this.attachGiftIv = attachGiftIv;
    this.attachGiftNameTxt = attachGiftNameTxt;
    this.attachGiftPowerTxt = attachGiftPowerTxt;
    this.attachGiftPriceTxt = attachGiftPriceTxt;
    this.attachGiftScoreTxt = attachGiftScoreTxt;
    this.itemLayout = itemLayout;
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
  public static AttachGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no layout params built from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the add happens by hand below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.attach_dialog_send_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches rootView's children and their
   * subtrees but never rootView itself. Each result goes into a typed local, so a view of another
   * class under a matching id throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static AttachGiftItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attachGiftIv;
      ImageView attachGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftIv == null) {
        break missingId;
      }

      id = R.id.attachGiftNameTxt;
      TextView attachGiftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftNameTxt == null) {
        break missingId;
      }

      id = R.id.attachGiftPowerTxt;
      TextView attachGiftPowerTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftPowerTxt == null) {
        break missingId;
      }

      id = R.id.attachGiftPriceTxt;
      TypeFontTextView attachGiftPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftPriceTxt == null) {
        break missingId;
      }

      id = R.id.attachGiftScoreTxt;
      TypeFontTextView attachGiftScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftScoreTxt == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException, but only after
      // all five child lookups have succeeded.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new AttachGiftItemBinding((ConstraintLayout) rootView, attachGiftIv, attachGiftNameTxt,
          attachGiftPowerTxt, attachGiftPriceTxt, attachGiftScoreTxt, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with no attachGiftPowerTxt under rootView, id still holds R.id.attachGiftPowerTxt
    // here, so the message ends with that resource's full name in the form
    // package:id/attachGiftPowerTxt. The price and score lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
