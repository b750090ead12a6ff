/*
 * Gives typed access to the background image and three text views of the
 * attach_dialog_promote_combat_power_item layout, whose root must be a ConstraintLayout. The
 * inflate overloads create the layout and pass its root to bind, while bind alone serves roots
 * inflated elsewhere. bind checks the four children in order and fails on the first missing one,
 * so an instance only exists when every field holds a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class PromoteCombatPowerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView powerBgImage;

  @NonNull
  public final TextView powerDescText;

  @NonNull
  public final TextView powerOperatorText;

  @NonNull
  public final TextView powerTitleText;

  public PromoteCombatPowerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView powerBgImage, @NonNull TextView powerDescText,
      @NonNull TextView powerOperatorText, @NonNull TextView powerTitleText) {
    this.rootView = rootView;
    this.powerBgImage = powerBgImage;
    this.powerDescText = powerDescText;
    this.powerOperatorText = powerOperatorText;
    this.powerTitleText = powerTitleText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static PromoteCombatPowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller supplies them when it adds the view.
    return inflate(inflater,null,false);
  }

  @NonNull
  public static PromoteCombatPowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand below, and only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.attach_dialog_promote_combat_power_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoteCombatPowerItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps straight to the error path below with id still set to the id of that
    // lookup.
    missingId: {
      id = R.id.powerBgIv;
      ShapeableImageView powerBgImage = ViewBindings.findChildViewById(rootView, id);
      if (powerBgImage == null) {
        break missingId;
      }

      id = R.id.powerDescTxt;
      TextView powerDescText = ViewBindings.findChildViewById(rootView, id);
      if (powerDescText == null) {
        break missingId;
      }

      id = R.id.powerOperatorTxt;
      TextView powerOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (powerOperatorText == null) {
        break missingId;
      }

      id = R.id.powerTitleTxt;
      TextView powerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (powerTitleText == null) {
        break missingId;
      }

      // The cast runs only after all four children were found, and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new PromoteCombatPowerItemBinding((ConstraintLayout) rootView, powerBgImage,
          powerDescText, powerOperatorText, powerTitleText);
    }
    // The message carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
