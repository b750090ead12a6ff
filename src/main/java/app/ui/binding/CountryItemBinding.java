/*
 * Gives typed access to the views of the item_choose_country layout. inflate creates the layout
 * and hands the root to bind, which resolves each child by id, casts it to its declared type and
 * returns the instance, or throws if any child is absent.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseImage;

  /**
   * Typed as NetImageView, so if the view under countryIconIv is of another class, bind's cast
   * fails with a ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final NetImageView countryIcon;

  @NonNull
  public final TextView nameText;

  public CountryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chooseImage,
      @NonNull NetImageView countryIcon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.chooseImage = chooseImage;
    this.countryIcon = countryIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes take effect only once a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chooseImg;
      ImageView chooseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.countryIconIv;
      NetImageView countryIcon = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new CountryItemBinding((ConstraintLayout) rootView, chooseImage, countryIcon,
          nameText);
    }
    // Reached only through a break, with id naming the first absent view; e.g. when chooseImg and
    // countryIconIv were found but nameTv was not, id is R.id.nameTv, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
