/*
 * Binds the item_pet_home_decoration layout to a holder of ten child views: a background view, an
 * icon, a button row and seven text views. inflate builds the tree from the layout and passes its
 * root to bind. bind looks up each child by ID in a fixed order, stopping at the first one not
 * found and throwing with its resource name. After all are found, it casts the root to
 * ConstraintLayout and builds the holder, so the fields are filled only when every view exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetHomeDecorationBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so its lookup accepts any view class with this ID.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView changeMinTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final TextView continueMinTv;

  @NonNull
  public final RoundedImageView iconIv;

  @NonNull
  public final LinearLayout minBtnLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeHintTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Takes the views without checks; callers that skip bind must supply them themselves.
   */
  public PetHomeDecorationBinding2(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView changeMinTv, @NonNull TextView changeTv, @NonNull TextView continueMinTv,
      @NonNull RoundedImageView iconIv, @NonNull LinearLayout minBtnLl, @NonNull TextView nameTv,
      @NonNull TextView priceTv, @NonNull TextView timeHintTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.changeMinTv = changeMinTv;
    this.changeTv = changeTv;
    this.continueMinTv = continueMinTv;
    this.iconIv = iconIv;
    this.minBtnLl = minBtnLl;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.timeHintTv = timeHintTv;
    this.timeTv = timeTv;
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
  public static PetHomeDecorationBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetHomeDecorationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pet_home_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetHomeDecorationBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the ID of the first missing view out of
    // this block.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.changeMinTv;
      TextView changeMinTv = ViewBindings.findChildViewById(rootView, id);
      if (changeMinTv == null) {
        break missingId;
      }

      id = R.id.changeTv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.continueMinTv;
      TextView continueMinTv = ViewBindings.findChildViewById(rootView, id);
      if (continueMinTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundedImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.minBtnLl;
      LinearLayout minBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (minBtnLl == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.timeHintTv;
      TextView timeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (timeHintTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass; a root of another class throws
      // ClassCastException.
      return new PetHomeDecorationBinding2((ConstraintLayout) rootView, bgView, changeMinTv,
          changeTv, continueMinTv, iconIv, minBtnLl, nameTv, priceTv, timeHintTv, timeTv);
    }
    // e.g. if every view up to priceTv exists but timeHintTv does not, the ninth step breaks and
    // timeHintTv's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
